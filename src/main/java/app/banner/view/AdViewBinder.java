package app.banner.view;

import android.view.View;
import android.view.ViewGroup;

import adsdk.core.ads.bean.AdViewHolder;

/** Binds the views of an ad layout by id, for the network that registers the layout. */
public final class AdViewBinder {
    private AdViewBinder() {
    }

    /** The ids of an ad layout's parts (media, bottom bar, action, title, description, icon). */
    public static class ViewIdBinderHelper {
        private final View root;
        private int mediaId = View.NO_ID;
        private int barId = View.NO_ID;
        private int actionId = View.NO_ID;
        private int titleId = View.NO_ID;
        private int descId = View.NO_ID;
        private int iconId = View.NO_ID;

        public ViewIdBinderHelper(View root) {
            this.root = root;
        }

        public void setMediaContainerId(int id) {
            mediaId = id;
        }

        public void setMediaViewId(int id) {
            mediaId = id;
        }

        public void setMediaId(int id) {
            mediaId = id;
        }

        public void setRootId(int id) {
            mediaId = id;
        }

        public void bindContent(int id) {
            mediaId = id;
        }

        public void setBottomBarId(int id) {
            barId = id;
        }

        public void setButtonRowId(int id) {
            barId = id;
        }

        public void setContentId(int id) {
            barId = id;
        }

        public void bindBadge(int id) {
            barId = id;
        }

        public void setButtonId(int id) {
            actionId = id;
        }

        public void setActionViewId(int id) {
            actionId = id;
        }

        public void setActionId(int id) {
            actionId = id;
        }

        public void setSubtitleId(int id) {
            actionId = id;
        }

        public void bindLabel(int id) {
            actionId = id;
        }

        public void setTitleId(int id) {
            titleId = id;
        }

        public void setTitleViewId(int id) {
            titleId = id;
        }

        public void setDescriptionId(int id) {
            descId = id;
        }

        public void setDescriptionViewId(int id) {
            descId = id;
        }

        public void setDescId(int id) {
            descId = id;
        }

        public void setIconViewId(int id) {
            iconId = id;
        }

        public void setImageId(int id) {
            iconId = id;
        }

        private View find(int id) {
            return id == View.NO_ID || root == null ? null : root.findViewById(id);
        }

        /** The layout's media container, where a network's own media view goes. */
        public ViewGroup getMediaView() {
            View v = find(mediaId);
            return v instanceof ViewGroup ? (ViewGroup) v : null;
        }

        public View getActionView() {
            return find(actionId);
        }

        /** The holder the network registers: the layout's root. */
        public AdViewHolder build() {
            return new AdViewHolder(root);
        }
    }
}
