package androidx.core;

public final class R {

  private R() {}

  public static final class attr {

    public static final int alpha;
    public static final int font = 0x7F020093;
    public static final int fontProviderAuthority = 0x7F020095;
    public static final int fontProviderCerts = 0x7F020096;
    public static final int fontProviderFetchStrategy = 0x7F020097;
    public static final int fontProviderFetchTimeout = 0x7F020098;
    public static final int fontProviderPackage = 0x7F020099;
    public static final int fontProviderQuery = 0x7F02009A;
    public static final int fontStyle = 0x7F02009B;
    public static final int fontVariationSettings = 0x7F02009C;
    public static final int fontWeight = 0x7F02009D;
    public static final int ttcIndex = 0x7F020123;

    static {
      alpha = 0x7F020027;
    }

    private attr() {}
  }

  public static final class color {

    public static final int notification_action_color_filter;
    public static final int notification_icon_bg_color = 0x7F040040;
    public static final int ripple_material_light = 0x7F04004A;
    public static final int secondary_text_default_material_light = 0x7F04004C;

    static {
      notification_action_color_filter = 0x7F04003F;
    }

    private color() {}
  }

  public static final class dimen {

    public static final int compat_button_inset_horizontal_material = 0x7F05004B;
    public static final int compat_button_inset_vertical_material = 0x7F05004C;
    public static final int compat_button_padding_horizontal_material = 0x7F05004D;
    public static final int compat_button_padding_vertical_material = 0x7F05004E;
    public static final int compat_control_corner_material = 0x7F05004F;
    public static final int compat_notification_large_icon_max_height;
    public static final int compat_notification_large_icon_max_width;
    public static final int notification_action_icon_size = 0x7F05005B;
    public static final int notification_action_text_size = 0x7F05005C;
    public static final int notification_big_circle_margin;
    public static final int notification_content_margin_start = 0x7F05005E;
    public static final int notification_large_icon_height = 0x7F05005F;
    public static final int notification_large_icon_width;
    public static final int notification_main_column_padding_top = 0x7F050061;
    public static final int notification_media_narrow_margin = 0x7F050062;
    public static final int notification_right_icon_size;
    public static final int notification_right_side_padding_top = 0x7F050064;
    public static final int notification_small_icon_background_padding;
    public static final int notification_small_icon_size_as_large;
    public static final int notification_subtext_size;
    public static final int notification_top_pad;
    public static final int notification_top_pad_large_text;

    static {
      compat_notification_large_icon_max_height = 0x7F050050;
      compat_notification_large_icon_max_width = 0x7F050051;
      notification_big_circle_margin = 0x7F05005D;
      notification_large_icon_width = 0x7F050060;
      notification_right_icon_size = 0x7F050063;
      notification_small_icon_background_padding = 0x7F050065;
      notification_small_icon_size_as_large = 0x7F050066;
      notification_subtext_size = 0x7F050067;
      notification_top_pad = 0x7F050068;
      notification_top_pad_large_text = 0x7F050069;
    }

    private dimen() {}
  }

  public static final class drawable {

    public static final int notification_action_background = 0x7F060054;
    public static final int notification_bg;
    public static final int notification_bg_low;
    public static final int notification_bg_low_normal = 0x7F060057;
    public static final int notification_bg_low_pressed = 0x7F060058;
    public static final int notification_bg_normal = 0x7F060059;
    public static final int notification_bg_normal_pressed = 0x7F06005A;
    public static final int notification_icon_background;
    public static final int notification_template_icon_bg;
    public static final int notification_template_icon_low_bg;
    public static final int notification_tile_bg = 0x7F06005E;
    public static final int notify_panel_notification_icon_bg = 0x7F06005F;

    static {
      notification_bg = 0x7F060055;
      notification_bg_low = 0x7F060056;
      notification_icon_background = 0x7F06005B;
      notification_template_icon_bg = 0x7F06005C;
      notification_template_icon_low_bg = 0x7F06005D;
    }

    private drawable() {}
  }

  public static final class id {

    public static final int action_container;
    public static final int action_divider;
    public static final int action_image;
    public static final int action_text;
    public static final int actions;
    public static final int async = 0x7F07001D;
    public static final int blocking = 0x7F07001F;
    public static final int chronometer;
    public static final int forever = 0x7F070038;
    public static final int icon;
    public static final int icon_group = 0x7F07003D;
    public static final int info;
    public static final int italic = 0x7F070041;
    public static final int line1;
    public static final int line3;
    public static final int normal = 0x7F07004C;
    public static final int notification_background;
    public static final int notification_main_column;
    public static final int notification_main_column_container;
    public static final int right_icon;
    public static final int right_side;
    public static final int tag_transition_group;
    public static final int tag_unhandled_key_event_manager;
    public static final int tag_unhandled_key_listeners;
    public static final int text;
    public static final int text2;
    public static final int time;
    public static final int title;

    static {
      action_container = 0x7F07000D;
      action_divider = 0x7F07000F;
      action_image = 0x7F070010;
      action_text = 0x7F070016;
      actions = 0x7F070017;
      chronometer = 0x7F070026;
      icon = 0x7F07003C;
      info = 0x7F070040;
      line1 = 0x7F070043;
      line3 = 0x7F070044;
      notification_background = 0x7F07004D;
      notification_main_column = 0x7F07004E;
      notification_main_column_container = 0x7F07004F;
      right_icon = 0x7F070055;
      right_side = 0x7F070056;
      tag_transition_group = 0x7F070074;
      tag_unhandled_key_event_manager = 0x7F070075;
      tag_unhandled_key_listeners = 0x7F070076;
      text = 0x7F070077;
      text2 = 0x7F070078;
      time = 0x7F07007B;
      title = 0x7F07007C;
    }

    private id() {}
  }

  public static final class integer {

    public static final int status_bar_notification_info_maxnum;

    static {
      status_bar_notification_info_maxnum = 0x7F080004;
    }

    private integer() {}
  }

  public static final class layout {

    public static final int notification_action;
    public static final int notification_action_tombstone;
    public static final int notification_template_custom_big;
    public static final int notification_template_icon_group = 0x7F090020;
    public static final int notification_template_part_chronometer = 0x7F090021;
    public static final int notification_template_part_time = 0x7F090022;

    static {
      notification_action = 0x7F09001D;
      notification_action_tombstone = 0x7F09001E;
      notification_template_custom_big = 0x7F09001F;
    }

    private layout() {}
  }

  public static final class string {

    public static final int status_bar_notification_info_overflow;

    static {
      status_bar_notification_info_overflow = 0x7F0B002B;
    }

    private string() {}
  }

  public static final class style {

    public static final int TextAppearance_Compat_Notification = 0x7F0C00ED;
    public static final int TextAppearance_Compat_Notification_Info = 0x7F0C00EE;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7F0C00EF;
    public static final int TextAppearance_Compat_Notification_Time = 0x7F0C00F0;
    public static final int TextAppearance_Compat_Notification_Title = 0x7F0C00F1;
    public static final int Widget_Compat_NotificationActionContainer = 0x7F0C0159;
    public static final int Widget_Compat_NotificationActionText = 0x7F0C015A;

    private style() {}
  }

  public static final class styleable {

    public static final int ColorStateListItem_alpha;
    public static final int ColorStateListItem_android_alpha;
    public static final int ColorStateListItem_android_color;
    public static final int FontFamilyFont_android_font;
    public static final int FontFamilyFont_android_fontStyle;
    public static final int FontFamilyFont_android_fontVariationSettings;
    public static final int FontFamilyFont_android_fontWeight;
    public static final int FontFamilyFont_android_ttcIndex;
    public static final int FontFamilyFont_font;
    public static final int FontFamilyFont_fontStyle;
    public static final int FontFamilyFont_fontVariationSettings;
    public static final int FontFamilyFont_fontWeight;
    public static final int FontFamilyFont_ttcIndex;
    public static final int FontFamily_fontProviderAuthority;
    public static final int FontFamily_fontProviderCerts;
    public static final int FontFamily_fontProviderFetchStrategy;
    public static final int FontFamily_fontProviderFetchTimeout;
    public static final int FontFamily_fontProviderPackage;
    public static final int FontFamily_fontProviderQuery;
    public static final int GradientColorItem_android_color;
    public static final int GradientColorItem_android_offset;
    public static final int GradientColor_android_centerColor;
    public static final int GradientColor_android_centerX;
    public static final int GradientColor_android_centerY;
    public static final int GradientColor_android_endColor;
    public static final int GradientColor_android_endX;
    public static final int GradientColor_android_endY;
    public static final int GradientColor_android_gradientRadius;
    public static final int GradientColor_android_startColor;
    public static final int GradientColor_android_startX;
    public static final int GradientColor_android_startY;
    public static final int GradientColor_android_tileMode;
    public static final int GradientColor_android_type;
    public static final int[] ColorStateListItem;
    public static final int[] FontFamily;
    public static final int[] FontFamilyFont;
    public static final int[] GradientColor;
    public static final int[] GradientColorItem;

    static {
      ColorStateListItem_alpha = 0x00000002;
      ColorStateListItem_android_alpha = 0x00000001;
      ColorStateListItem_android_color = 0x00000000;
      FontFamilyFont_android_font = 0x00000000;
      FontFamilyFont_android_fontStyle = 0x00000002;
      FontFamilyFont_android_fontVariationSettings = 0x00000004;
      FontFamilyFont_android_fontWeight = 0x00000001;
      FontFamilyFont_android_ttcIndex = 0x00000003;
      FontFamilyFont_font = 0x00000005;
      FontFamilyFont_fontStyle = 0x00000006;
      FontFamilyFont_fontVariationSettings = 0x00000007;
      FontFamilyFont_fontWeight = 0x00000008;
      FontFamilyFont_ttcIndex = 0x00000009;
      FontFamily_fontProviderAuthority = 0x00000000;
      FontFamily_fontProviderCerts = 0x00000001;
      FontFamily_fontProviderFetchStrategy = 0x00000002;
      FontFamily_fontProviderFetchTimeout = 0x00000003;
      FontFamily_fontProviderPackage = 0x00000004;
      FontFamily_fontProviderQuery = 0x00000005;
      GradientColorItem_android_color = 0x00000000;
      GradientColorItem_android_offset = 0x00000001;
      GradientColor_android_centerColor = 0x00000007;
      GradientColor_android_centerX = 0x00000003;
      GradientColor_android_centerY = 0x00000004;
      GradientColor_android_endColor = 0x00000001;
      GradientColor_android_endX = 0x0000000A;
      GradientColor_android_endY = 0x0000000B;
      GradientColor_android_gradientRadius = 0x00000005;
      GradientColor_android_startColor = 0x00000000;
      GradientColor_android_startX = 0x00000008;
      GradientColor_android_startY = 0x00000009;
      GradientColor_android_tileMode = 0x00000006;
      GradientColor_android_type = 0x00000002;
      ColorStateListItem = new int[] {
        0x010101A5, 0x0101031F, 0x7F020027
      };
      FontFamily = new int[] {
        0x7F020095, 0x7F020096, 0x7F020097, 0x7F020098, 0x7F020099,
        0x7F02009A
      };
      FontFamilyFont = new int[] {
        0x01010532, 0x01010533, 0x0101053F, 0x0101056F, 0x01010570,
        0x7F020093, 0x7F02009B, 0x7F02009C, 0x7F02009D, 0x7F020123
      };
      GradientColor = new int[] {
        0x0101019D, 0x0101019E, 0x010101A1, 0x010101A2, 0x010101A3,
        0x010101A4, 0x01010201, 0x0101020B, 0x01010510, 0x01010511,
        0x01010512, 0x01010513
      };
      GradientColorItem = new int[] {
        0x010101A5, 0x01010514
      };
    }

    private styleable() {}
  }
}
