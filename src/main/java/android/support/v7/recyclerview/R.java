package android.support.v7.recyclerview;

public final class R {
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165929;
    
    public static final int compat_button_inset_vertical_material = 2131165930;
    
    public static final int compat_button_padding_horizontal_material = 2131165931;
    
    public static final int compat_button_padding_vertical_material = 2131165932;
    
    public static final int compat_control_corner_material = 2131165933;
    
    public static final int fastscroll_default_thickness = 2131166007;
    
    public static final int fastscroll_margin = 2131166008;
    
    public static final int fastscroll_minimum_range = 2131166009;
    
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166020;
    
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166021;
    
    public static final int item_touch_helper_swipe_escape_velocity = 2131166022;
    
    public static final int notification_action_icon_size = 2131166076;
    
    public static final int notification_action_text_size = 2131166077;
    
    public static final int notification_big_circle_margin = 2131166078;
    
    public static final int notification_content_margin_start = 2131166079;
    
    public static final int notification_large_icon_height = 2131166080;
    
    public static final int notification_large_icon_width = 2131166081;
    
    public static final int notification_main_column_padding_top = 2131166082;
    
    public static final int notification_media_narrow_margin = 2131166083;
    
    public static final int notification_right_icon_size = 2131166084;
    
    public static final int notification_right_side_padding_top = 2131166085;
    
    public static final int notification_small_icon_background_padding = 2131166086;
    
    public static final int notification_small_icon_size_as_large = 2131166087;
    
    public static final int notification_subtext_size = 2131166088;
    
    public static final int notification_top_pad = 2131166089;
    
    public static final int notification_top_pad_large_text = 2131166090;
  }
  
  public static final class id {
    public static final int action_container = 2131361807;
    
    public static final int action_divider = 2131361809;
    
    public static final int action_image = 2131361810;
    
    public static final int action_text = 2131361817;
    
    public static final int actions = 2131361818;
    
    public static final int async = 2131361830;
    
    public static final int blocking = 2131361838;
    
    public static final int bottom = 2131361839;
    
    public static final int chronometer = 2131361855;
    
    public static final int end = 2131361890;
    
    public static final int forever = 2131361908;
    
    public static final int icon = 2131361922;
    
    public static final int icon_group = 2131361923;
    
    public static final int info = 2131361959;
    
    public static final int italic = 2131361961;
    
    public static final int item_touch_helper_previous_elevation = 2131361962;
    
    public static final int left = 2131361972;
    
    public static final int line1 = 2131361974;
    
    public static final int line3 = 2131361975;
    
    public static final int none = 2131362030;
    
    public static final int normal = 2131362031;
    
    public static final int notification_background = 2131362032;
    
    public static final int notification_main_column = 2131362033;
    
    public static final int notification_main_column_container = 2131362034;
    
    public static final int right = 2131362066;
    
    public static final int right_icon = 2131362067;
    
    public static final int right_side = 2131362068;
    
    public static final int start = 2131362130;
    
    public static final int tag_transition_group = 2131362139;
    
    public static final int text = 2131362140;
    
    public static final int text2 = 2131362141;
    
    public static final int time = 2131362151;
    
    public static final int title = 2131362153;
    
    public static final int top = 2131362159;
  }
  
  public static final class styleable {
    public static final int[] CoordinatorLayout = { 2130968834, 2130968993 };
    
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    
    public static final int[] CoordinatorLayout_Layout = { 16842931, 2130968837, 2130968838, 2130968839, 2130968883, 2130968892, 2130968893 };
    
    public static final int CoordinatorLayout_keylines = 0;
    
    public static final int CoordinatorLayout_statusBarBackground = 1;
    
    public static final int[] FontFamily = { 2130968799, 2130968800, 2130968801, 2130968802, 2130968803, 2130968804 };
    
    public static final int FontFamilyFont_android_font = 0;
    
    public static final int FontFamilyFont_android_fontStyle = 2;
    
    public static final int FontFamilyFont_android_fontWeight = 1;
    
    public static final int FontFamilyFont_font = 3;
    
    public static final int FontFamilyFont_fontStyle = 4;
    
    public static final int FontFamilyFont_fontWeight = 5;
    
    public static final int[] FontFamilyFont = { 16844082, 16844083, 16844095, 2130968797, 2130968805, 2130968806 };
    
    public static final int FontFamily_fontProviderAuthority = 0;
    
    public static final int FontFamily_fontProviderCerts = 1;
    
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    
    public static final int FontFamily_fontProviderPackage = 4;
    
    public static final int FontFamily_fontProviderQuery = 5;
    
    public static final int[] RecyclerView = { 16842948, 16842993, 2130968791, 2130968792, 2130968793, 2130968794, 2130968795, 2130968836, 2130968965, 2130968983, 2130968989 };
    
    public static final int RecyclerView_android_descendantFocusability = 1;
    
    public static final int RecyclerView_android_orientation = 0;
    
    public static final int RecyclerView_fastScrollEnabled = 2;
    
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
    
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
    
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
    
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
    
    public static final int RecyclerView_layoutManager = 7;
    
    public static final int RecyclerView_reverseLayout = 8;
    
    public static final int RecyclerView_spanCount = 9;
    
    public static final int RecyclerView_stackFromEnd = 10;
  }
}
