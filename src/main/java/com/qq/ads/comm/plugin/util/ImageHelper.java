/*
 * Chooses an image label for an ad type and loads it into an ImageView. getTypeLabel first looks
 * up a per-type value from getSM() with a key built from a decoded prefix and suffix. It falls
 * back to a built-in per-type value when that lookup is empty or getSM() returns null.
 */
package com.qq.ads.comm.plugin.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.setting.SM;
import com.qq.e.comm.plugin.ad.AdType;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ImageHelper {

  public static String getTypeLabel(AdType type) {
	String tag=null;
    SM sm = GDTADManager.getInstance().getSM();
    if(sm != null){
        // Three groups share keys: AD and UNIFIEDPORTRAIT, then the portrait, reward-video and
        // interstitial types, then every other type.
        switch (type) {
        case AD:
        case UNIFIEDPORTRAIT:
        	tag=StringDecoder2.decode(new byte[]{}, 220);
            break;
        case UNKNOWN_PORTRAIT:
        case FALLBACK_PORTRAIT:
        case REAWARDVIDEO:
        case INTERSTITIALAD:
            tag=StringDecoder.decode(new byte[]{}, 4);
            break;
        default:
            tag=StringDecoder.decode(new byte[]{}, 101);
            break;
    }
    	// Prefix plus a shared decoded suffix forms the lookup key; an empty result leads to the
    	// fallback switch below.
    	tag = sm.getString(tag + StringDecoder2.decode(new byte[]{}, 16));
    }
    String label = null;
    if(!TextUtils.isEmpty(tag)){
    	label = tag;
    }
	
    if (TextUtils.isEmpty(label)) {
	  switch (type) {
		case AD:
		case UNIFIEDPORTRAIT:
	          label = StringDecoder2.decode(new byte[]{}, 122);
	      break;
		case UNKNOWN_PORTRAIT:
		case FALLBACK_PORTRAIT:
		case REAWARDVIDEO:
		case INTERSTITIALAD:
		      label = StringDecoder2.decode(new byte[]{}, 245);
		      break;
	    default:
	        label = StringDecoder.decode(new byte[]{}, 254);
	        break;
	  }
    }
    return label;
  }

  public static void loadImage(ImageView view, AdType type) {
    String label = getTypeLabel(type);
    // The label is resolved before the null view check, so a null view still costs a lookup but
    // loads nothing.
    if(view==null) return;
    if(!TextUtils.isEmpty(label)){
      com.qq.e.comm.plugin.image.ImageLoader.getInstance().loadImage(label, view);
    }
  }

  public static void loadDefaultImage(ImageView view) {
    // Loads a fixed decoded label, with no type lookup and no null check on view.
    com.qq.e.comm.plugin.image.ImageLoader.getInstance().loadImage(StringDecoder2.decode(new byte[]{}, 121), view);
  }

}
