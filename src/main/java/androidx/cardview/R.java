package androidx.cardview;

public final class R {

  private R() {}

  public static final class attr {
    public static final int contentPadding = 2130903258;
    public static final int contentPaddingBottom = 2130903259;
    public static final int contentPaddingLeft = 2130903260;
    public static final int contentPaddingRight = 2130903261;
    public static final int contentPaddingTop = 2130903262;
    public static final int cardMaxElevation = 2130903175;
    public static final int cardUseCompatPadding = 2130903177;
    public static final int cardPreventCornerOverlap = 2130903176;
    public static final int cardBackgroundColor = 2130903171;
    public static final int cardCornerRadius = 2130903172;
    public static final int cardElevation = 2130903173;
    public static final int cardViewStyle = 2130903178;

    private attr() {}
  }

  public static final class dimen {
    public static final int cardview_default_radius = 2131100393;
    public static final int cardview_compat_inset_shadow =
        2131100391;
    public static final int cardview_default_elevation = 2131100392;

    private dimen() {}
  }

  public static final class color {
    public static final int cardview_shadow_start_color =
        2131034166;
    public static final int cardview_shadow_end_color =
        2131034165;
    public static final int cardview_light_background =
        2131034164;
    public static final int cardview_dark_background =
        2131034163;

    private color() {}
  }

  public static final class style {

    public static final int Base_CardView = 0x7f110012;
    public static final int CardView = 0x7f1100e5;
    public static final int CardView_Light = 0x7f1100e7;
    public static final int CardView_Dark = 0x7f1100e6;

    private style() {}
  }

  public static final class styleable {
    public static final int CardView_android_minWidth = 0;
    public static final int CardView_android_minHeight = 1;
    public static final int CardView_cardBackgroundColor = 2;
    public static final int CardView_cardCornerRadius = 3;
    public static final int CardView_cardElevation = 4;
    public static final int CardView_cardMaxElevation = 5;
    public static final int CardView_cardPreventCornerOverlap = 6;
    public static final int CardView_cardUseCompatPadding = 7;
    public static final int CardView_contentPadding = 8;
    public static final int CardView_contentPaddingBottom = 9;
    public static final int CardView_contentPaddingLeft = 10;
    public static final int CardView_contentPaddingRight = 11;
    public static final int CardView_contentPaddingTop = 12;
    public static final int[] CardView = {
      android.R.attr.minWidth,
      android.R.attr.minHeight,
      androidx.cardview.R.attr.cardBackgroundColor,
      androidx.cardview.R.attr.cardCornerRadius,
      androidx.cardview.R.attr.cardElevation,
      androidx.cardview.R.attr.cardMaxElevation,
      androidx.cardview.R.attr.cardPreventCornerOverlap,
      androidx.cardview.R.attr.cardUseCompatPadding,
      androidx.cardview.R.attr.contentPadding,
      androidx.cardview.R.attr.contentPaddingBottom,
      androidx.cardview.R.attr.contentPaddingLeft,
      androidx.cardview.R.attr.contentPaddingRight,
      androidx.cardview.R.attr.contentPaddingTop
    };


    private styleable() {}
  }
}
