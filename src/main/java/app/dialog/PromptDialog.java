/*
 * Builds a dialog that shows a message, an optional percentage, up to two callback buttons and a
 * close control. The constructor runs setupViews, which looks up a layout by resource name at
 * runtime. When that layout exists, the dialog inflates it, sizes the content panel, banner and
 * close button for the screen orientation, and makes the window full-screen, transparent and
 * undimmed. When it does not exist, the dialog uses a second named layout in a centered
 * wrap-content window. The button views are wired once to forward clicks to leftListener and
 * rightListener, so the setters can later swap or clear callbacks while toggling visibility.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ex.xxzmc.vivo.R;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.ui.DensityUtils;
import app.util.LogUtil;
import app.util.ParamUtils;

import java.text.DecimalFormat;

public class PromptDialog extends Dialog {
  /**
   * Read on each click of leftButton, so replacing it takes effect without rewiring the view; null
   * turns the click into a no-op.
   */
  public View.OnClickListener leftListener = null;
  /**
   * Same role as leftListener, for rightButton.
   */
  public View.OnClickListener rightListener = null;
  /**
   * Taken from ParamUtils with a default of 0; only the values 0 and 1 change where a button row
   * is placed, and any other value keeps the inflated layout's own placement.
   */
  public int layoutMode;
  /* ===== 通用控件 ===== */
  public TextView percentText;
  public View leftButton;
  public View rightButton;
  public LinearLayout buttonLayoutA;
  public LinearLayout buttonLayoutB;
  /**
   * Resource ids looked up by name; they serve both as findViewById keys and as anchors for
   * RelativeLayout.BELOW rules.
   */
  public int buttonLayoutAId;
  public int buttonLayoutBId;
  public ImageView closeButton;
  public LinearLayout contentLayout;
  public ImageView bannerImage;
  public TextView messageText;
    
  public TextView titleText;
    
  /* ===== Fallback 标准布局专用控件 ===== */
  public TextView progressText;
  /**
   * Assigned only in the fallback branch, together with progressText, and shown by showProgress.
   */
  public ImageView progressIcon;
    
  /**
   * setupViews runs here, before the dialog is shown. message must be non-null because both
   * branches call message.length(); an empty string leaves the message view untouched, and
   * progress at or below 0 leaves the percent view untouched.
   */
  public PromptDialog(Context context, int progress, String message) {
    super(context);
    setupViews(context, progress, message);
  }

  /* ===== 左按钮事件 ===== */
  public void setLeftClickListener(View.OnClickListener listener) {
    // GONE removes the button from layout as well as hiding it, so passing null both hides the
    // button and clears the callback. This relies on setupViews having found leftButton.
    int visibility = listener == null ? View.GONE : View.VISIBLE;
    leftButton.setVisibility(visibility);
    leftListener = listener;
  }

  /* ===== 右按钮事件 ===== */
  public void setRightClickListener(View.OnClickListener listener) {
    int visibility = listener == null ? View.GONE : View.VISIBLE;
    rightButton.setVisibility(visibility);
    rightListener = listener;
  }

  /**
   * Each view is resolved by resource name through getIdentifier, which returns 0 for an unknown
   * name. A resId of 0 therefore routes to the fallback branch.
   */
  public void setupViews(Context context, int progress, String message) {
    Resources mRes = getContext().getResources();
    String pkgName = getContext().getPackageName();
    int resId = mRes.getIdentifier(StringDecoder.decode(new byte[] {}, 185),
      StringDecoder.decode(new byte[] {}, 151), pkgName);
    layoutMode = ParamUtils.getInt(StringDecoder.decode(new byte[] {}, 172),
      StringDecoder.decode(new byte[] {}, 254), 0);
    String infoMessage = StringDecoder.decode(new byte[] {}, 115) + layoutMode
      + StringDecoder.decode(new byte[] {}, 254) + progress;
    LogUtil.debugMessage(StringDecoder2.decode(new byte[] {}, 43), infoMessage);
    if (resId > 0) {
      // Inflating with a null parent drops the root's XML layout params; setContentView below
      // supplies MATCH_PARENT instead.
      RelativeLayout mRoot = (RelativeLayout) LayoutInflater.from(getContext()).inflate(resId, null);
      Resources mResDialog = getContext().getResources();
      String pkgDialog = getContext().getPackageName();
      int centent_id = mResDialog.getIdentifier(StringDecoder.decode(new byte[] {}, 120),
        StringDecoder2.decode(new byte[] {}, 173), pkgDialog);
      Resources mResBanner = getContext().getResources();
      String pkgBanner = getContext().getPackageName();
      int img_id = mResBanner.getIdentifier(StringDecoder2.decode(new byte[] {}, 31),
        StringDecoder.decode(new byte[] {}, 194), pkgBanner);
      // centent_id and img_id are kept because the orientation rules below anchor the banner and
      // close button to these views.
      contentLayout = (LinearLayout) mRoot.findViewById(centent_id);
      bannerImage = (ImageView) mRoot.findViewById(img_id);
      // message
      Resources mResMessage = getContext().getResources();
      String pkgMessage = getContext().getPackageName();
      messageText = ((TextView) mRoot.findViewById(mResMessage.getIdentifier(StringDecoder.decode(new byte[] {}, 255),
        StringDecoder.decode(new byte[] {}, 203), pkgMessage)));
      // 百分比
      Resources mResPercent = getContext().getResources();
      String pkgPercent = getContext().getPackageName();
      percentText = ((TextView) mRoot.findViewById(mResPercent.getIdentifier(StringDecoder.decode(new byte[] {}, 223),
        StringDecoder2.decode(new byte[] {}, 41), pkgPercent)));
      Resources mResLeftbtn = getContext().getResources();
      String pkgLeftbtn = getContext().getPackageName();
      leftButton = mRoot.findViewById(mResLeftbtn.getIdentifier(StringDecoder2.decode(new byte[] {}, 148),
        StringDecoder.decode(new byte[] {}, 161), pkgLeftbtn));
      Resources mResRightbtn = getContext().getResources();
      String pkgRightbtn = getContext().getPackageName();
      rightButton = mRoot.findViewById(mResRightbtn.getIdentifier(StringDecoder.decode(new byte[] {}, 98),
        StringDecoder2.decode(new byte[] {}, 124), pkgRightbtn));

      // 关闭图标
      Resources mResClose = getContext().getResources();
      String pkgClose = getContext().getPackageName();
      closeButton = (ImageView) mRoot.findViewById(mResClose.getIdentifier(StringDecoder.decode(new byte[] {}, 117),
        StringDecoder.decode(new byte[] {}, 207), pkgClose));

      Resources buttonAResources = getContext().getResources();
      String packageName = getContext().getPackageName();
      buttonLayoutAId = buttonAResources.getIdentifier(StringDecoder2.decode(new byte[] {}, 255),
        StringDecoder2.decode(new byte[] {}, 41), packageName);
      Resources buttonBResources = getContext().getResources();
      String pkgName2 = getContext().getPackageName();
      buttonLayoutBId = buttonBResources.getIdentifier(StringDecoder.decode(new byte[] {}, 72),
        StringDecoder.decode(new byte[] {}, 91), pkgName2);
      // buttonLayoutB holds the view found by buttonLayoutAId, and buttonLayoutA holds the one
      // found by buttonLayoutBId; the rules below rely on this pairing.
      buttonLayoutB = ((LinearLayout) mRoot.findViewById(buttonLayoutAId));
      buttonLayoutA = ((LinearLayout) mRoot.findViewById(buttonLayoutBId));
      // Mode 0 moves the row found by buttonLayoutBId to sit 10dp below the view with
      // buttonLayoutAId. Mode 1 does the reverse.
      if (layoutMode == 0) {
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, 
          RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.BELOW, buttonLayoutAId);
        buttonLayoutParams.topMargin = DensityUtils.dpToPx(context, 10.0F);
        buttonLayoutA.setLayoutParams(buttonLayoutParams);
      } else if (layoutMode == 1) {
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, 
          RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.BELOW, buttonLayoutBId);
        buttonLayoutParams.topMargin = DensityUtils.dpToPx(context, 10.0F);
        buttonLayoutB.setLayoutParams(buttonLayoutParams);
      }
      // progress is a whole percentage. For example, 45 becomes 45 / 100.0 = 0.45 before
      // formatting; the double literal avoids integer division, which would give 0.
      if (progress > 0) {
        DecimalFormat percentNumFormat = new DecimalFormat(StringDecoder2.decode(new byte[] {}, 80));
        if (percentText != null) {
          String percentStr = percentNumFormat.format(progress / 100.0) + StringDecoder2.decode(new byte[] {}, 79);
          percentText.setText(percentStr);
        }
      }
      // Horizontal scrolling with a repeat limit of -1 lets a marquee repeat without end.
      // Requesting focus here lets it start without a tap.
      if (message.length() > 0) {
        if (messageText != null) {
          messageText.setText(message);
          messageText.setHorizontallyScrolling(true);
          messageText.setMarqueeRepeatLimit(-1);
          messageText.setClickable(true);
          messageText.setFocusableInTouchMode(true);
          messageText.requestFocus();
          // A tap re-applies clickability and focus, so the text regains focus after another view
          // has taken it.
          messageText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
              messageText.setClickable(true);
              messageText.setFocusableInTouchMode(true);
              messageText.requestFocus();
            }
          });
        }
      }
      // Dismisses without calling either listener. The custom layout must contain this view,
      // because there is no null check.
      closeButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          PromptDialog.this.dismiss();
        }
      });

      // Forwarders read the listener fields at click time, so setLeftClickListener and
      // setRightClickListener can run at any point after construction.
      leftButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (leftListener != null) {
            leftListener.onClick(v);
          }
        }
      });

      rightButton.setOnClickListener(new View.OnClickListener() {
        public void onClick(View v) {
          if (rightListener != null) {
            rightListener.onClick(v);
          }
        }
      });
      // 当前屏幕宽度
      DisplayMetrics dm = new DisplayMetrics();
      // The metrics reflect the current orientation, so the comparison below tells landscape from
      // portrait.
      getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
      int displayWidth = dm.widthPixels;
      // 当前屏幕高度
      int displayHeight = dm.heightPixels;
            
      // bannerWidth is also used as the banner height and as the amount subtracted from the panel
      // size.
      int bannerWidth = DensityUtils.dpToPx(getContext(), 60.0F);
      //最大高度值
      int maxHeight = DensityUtils.dpToPx(getContext(), 350.0F);
            
      String debugMsg = StringDecoder2.decode(new byte[] {}, 246) + maxHeight
        + StringDecoder2.decode(new byte[] {}, 167) + displayWidth
        + StringDecoder.decode(new byte[] {}, 96) + displayHeight;
      LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 131), debugMsg);
      // Width strictly greater than height takes the landscape branch; a square display uses the
      // portrait branch.
      if (displayWidth > displayHeight) {
        // Clamps the panel to the screen height. For example, if dpToPx gives 700 px for 350dp on
        // a 1280x600 screen, maxHeight becomes 600.
        if (maxHeight > displayHeight) {
          maxHeight = displayHeight;
        }
        //设置布局宽度
        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(maxHeight - bannerWidth, maxHeight - bannerWidth - DensityUtils.dpToPx(getContext(), 10.0F));
        // The panel is maxHeight - bannerWidth wide and 10dp shorter than that. With maxHeight 700
        // px, bannerWidth 120 px and 10dp = 20 px, it is 580 x 560 px.
        rel_btn.bottomMargin = (bannerWidth * -1);
        rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(rel_btn);

        String maxHeightMsg = StringDecoder2.decode(new byte[] {}, 112) + maxHeight;
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 237), maxHeightMsg);
        String contentHeightMsg = StringDecoder.decode(new byte[] {}, 38) + bannerWidth;
        LogUtil.debugMessage(StringDecoder.decode(new byte[] {}, 184), contentHeightMsg);
        int imgMargin = DensityUtils.dpToPx(getContext(), 70.0F);
        // The banner is narrower than maxHeight by 70dp on each side. With 70dp = 140 px and
        // maxHeight 700 px, it is 420 px wide and bannerWidth tall.
        int imgWidth = maxHeight - imgMargin * 2;
        int imgHeight = bannerWidth;
        int imgTopMagin = DensityUtils.dpToPx(getContext(), -34.0F);
        //设置图片宽高和位置
        RelativeLayout.LayoutParams rel_img = new RelativeLayout.LayoutParams(imgWidth, imgHeight);
        // A negative bottom margin on a view placed ABOVE the content pulls the banner down by
        // 34dp, so it overlaps the top edge of the panel.
        rel_img.bottomMargin = imgTopMagin;
        rel_img.topMargin = DensityUtils.dpToPx(getContext(), 10.0F);
        rel_img.addRule(RelativeLayout.ABOVE, centent_id);
        rel_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerImage.setLayoutParams(rel_img);

        int close_height = DensityUtils.dpToPx(getContext(), 40.0F);
        int close_margin = DensityUtils.dpToPx(getContext(), 10.0F);
        int close_top = DensityUtils.dpToPx(getContext(), 18.0F);
        //设置关闭按钮的位置
        RelativeLayout.LayoutParams rel_close = new RelativeLayout.LayoutParams(close_height, close_height);
        // The close button is a 40dp square placed 10dp to the right of the banner and 18dp down
        // from the top of the row it shares with the banner.
        rel_close.addRule(RelativeLayout.RIGHT_OF, img_id);
        rel_close.leftMargin = close_margin;
        rel_close.topMargin = close_top;
        closeButton.setLayoutParams(rel_close);
      } else {
        // In portrait, the panel spans the width minus 30dp on each side and has the unclamped
        // maxHeight as its height.
        int center_side_margin = DensityUtils.dpToPx(getContext(), 30.0F);
        //设置布局宽度
        RelativeLayout.LayoutParams rel_btn = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, maxHeight);
        rel_btn.rightMargin = center_side_margin;
        rel_btn.leftMargin = center_side_margin;
        rel_btn.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentLayout.setLayoutParams(rel_btn);

        int image_side_margin = DensityUtils.dpToPx(getContext(), 70.0F);
        RelativeLayout.LayoutParams rel_img = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, bannerWidth);
        rel_img.rightMargin = image_side_margin;
        rel_img.leftMargin = image_side_margin;
        // The banner keeps 70dp side margins and overlaps the top of the panel by 22dp through
        // this negative margin.
        rel_img.bottomMargin = DensityUtils.dpToPx(getContext(), -22.0F);
        rel_img.addRule(RelativeLayout.ABOVE, centent_id);
        rel_img.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bannerImage.setLayoutParams(rel_img);
      }
            
      // This must come before setContentView, because Android rejects window feature requests once
      // content has been added.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(mRoot, new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT));

      // A transparent, full-screen, undimmed window lets the inflated root cover the screen, while
      // the centered panel defines what the user sees.
      Window window = getWindow();
      if (window != null) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, 
          FrameLayout.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.0F);
      }
    } else {
      // 找不到自定义布局时使用标准布局
      pkgName = context.getPackageName();
      // The fallback window is centered and sized to its content, unlike the full-screen custom
      // branch.
      Window dialogWindow = getWindow();
      WindowManager.LayoutParams params = dialogWindow.getAttributes();
      dialogWindow.setGravity(Gravity.CENTER);

      params.width = WindowManager.LayoutParams.WRAP_CONTENT;
      params.height = WindowManager.LayoutParams.WRAP_CONTENT;
      dialogWindow.setAttributes(params);
            
      mRes = context.getResources();
      String pkgNameRes = context.getPackageName();
      int layoutId = mRes.getIdentifier(StringDecoder.decode(new byte[] {}, 109),
        StringDecoder2.decode(new byte[] {}, 111), pkgNameRes);
      // The fallback layout is also resolved by name, and its layoutId is used without a check.
      ViewGroup root = ((ViewGroup) LayoutInflater.from(context).inflate(layoutId, null));
      // Fixed id with no null check; the fallback layout must contain this TextView.
      TextView msgTextView = ((TextView) root.findViewById(R.id.f44));
      msgTextView.setText(StringDecoder2.decode(new byte[] {}, 52));
      setContentView(root);
            
      int res = context.getResources().getIdentifier(StringDecoder2.decode(new byte[] {}, 157),
        StringDecoder.decode(new byte[] {}, 89), pkgName);
            
      // The window background comes from a drawable looked up by name.
      getWindow().setBackgroundDrawableResource(res);
      if (progress > 0) {
        // Same arithmetic as the custom branch. The local percentText shadows the field, so the
        // field stays null in this branch.
        DecimalFormat percentNumFormat = new DecimalFormat(StringDecoder2.decode(new byte[] {}, 37));
        Resources mResPercent = context.getResources();
        String pkgPercent = context.getPackageName();
        TextView percentText = (TextView) findViewById(mResPercent.getIdentifier(StringDecoder2.decode(new byte[] {}, 38),
          StringDecoder.decode(new byte[] {}, 178), pkgPercent));
        if (percentText != null) {
          String _progress = percentNumFormat.format(progress / 100.0) + StringDecoder.decode(new byte[] {}, 70);
          percentText.setText(_progress);
        }
      }
      // The local messageText shadows the field, so the field is assigned only in the custom
      // branch.
      if (message.length() > 0) {
        Resources mResMessage = context.getResources();
        String pkgMessage = context.getPackageName();
        TextView messageText = (TextView) findViewById(mResMessage.getIdentifier(StringDecoder.decode(new byte[] {}, 11),
          StringDecoder.decode(new byte[] {}, 232), pkgMessage));
        if (messageText != null) {
          messageText.setHorizontallyScrolling(true);
          messageText.setMarqueeRepeatLimit(-1);
          messageText.setClickable(true);
          messageText.setFocusableInTouchMode(true);
          messageText.requestFocus();
          messageText.setText(message);

        }
      }
      Resources mResProgress = context.getResources();
      String pkgProgress = context.getPackageName();
      // progressText and progressIcon are stored in fields because showProgress updates them after
      // construction.
      progressText = ((TextView) findViewById(mResProgress.getIdentifier(StringDecoder2.decode(new byte[] {}, 56),
        StringDecoder.decode(new byte[] {}, 34), pkgProgress)));
            
      Resources mResProgress2 = context.getResources();
      String pkgProgress2 = context.getPackageName();
      progressIcon = (ImageView) findViewById(mResProgress2.getIdentifier(StringDecoder.decode(new byte[] {}, 110),
        StringDecoder2.decode(new byte[] {}, 41), pkgProgress2));

      Resources mResClose = context.getResources();
      String pkgClose = context.getPackageName();
      ImageButton closeBtn = (ImageButton) findViewById(mResClose.getIdentifier(StringDecoder2.decode(new byte[] {}, 40),
        StringDecoder2.decode(new byte[] {}, 59), pkgClose));
      if (closeBtn != null) {
        closeBtn.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            PromptDialog.this.dismiss();
          }
        });
      }
      Resources mResLeftbtn = context.getResources();
      String pkgLeftbtn = context.getPackageName();
      leftButton = findViewById(mResLeftbtn.getIdentifier(StringDecoder.decode(new byte[] {}, 29),
        StringDecoder.decode(new byte[] {}, 235), pkgLeftbtn));

      // The forwarder is attached only when the view exists; the callback itself comes from
      // leftListener at click time.
      if (leftButton != null) {
        leftButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            if (leftListener != null) {
              leftListener.onClick(v);
            }
          }
        });
      }
      // Both buttons start hidden here and appear only once a non-null listener is passed to their
      // setter.
      leftButton.setVisibility(View.GONE);
      
      Resources mResRightbtn = context.getResources();
      String pkgRightbtn = context.getPackageName();
      rightButton = findViewById(mResRightbtn.getIdentifier(StringDecoder2.decode(new byte[] {}, 242),
        StringDecoder2.decode(new byte[] {}, 55), pkgRightbtn));

      if (rightButton != null) {
        rightButton.setOnClickListener(new View.OnClickListener() {
          public void onClick(View v) {
            if (rightListener != null) {
              rightListener.onClick(v);
            }
          }
        });
      }
      rightButton.setVisibility(View.GONE);
      Resources mResTitle = context.getResources();
      String pkgTitle = context.getPackageName();
      // titleText is assigned only in this branch, so setTitle has no effect with the custom
      // layout.
      titleText = ((TextView) findViewById(mResTitle.getIdentifier(StringDecoder2.decode(new byte[] {}, 16),
        StringDecoder2.decode(new byte[] {}, 165), pkgTitle)));
    }
  }

  /* ===== 显示进度 ===== */
  public void showProgress(float percent) {
    // percent is a fraction, not a whole percentage. For example, 0.456 gives (int) 45.6 = 45,
    // truncated. A value at or below 0, or a missing progressText, leaves both views as they were.
    if (percent > 0.0F && progressText != null) {
      
      progressText.setText(StringDecoder.decode(new byte[] {}, 167) + (int) (100.0F * percent)
        + StringDecoder2.decode(new byte[] {}, 229));
      progressText.setVisibility(View.VISIBLE);

      // The icon becomes visible together with the text.
      progressIcon.setVisibility(View.VISIBLE);

    }
  }

  /* ===== 标题设置 ===== */
  @Override
  public void setTitle(CharSequence title) {
    // Overrides Dialog.setTitle without calling super, so only titleText changes. An empty title
    // keeps the previous text, and null throws on length().
    if (title.length() > 0) {
      if (titleText != null) {
        titleText.setText(title);
      }
    }
  }
}
