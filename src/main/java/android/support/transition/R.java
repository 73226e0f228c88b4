package android.support.transition;

public final class R {
  public static final class id {
    public static final int action_container = 2131361807;
    
    public static final int action_divider = 2131361809;
    
    public static final int action_image = 2131361810;
    
    public static final int action_text = 2131361817;
    
    public static final int actions = 2131361818;
    
    public static final int async = 2131361830;
    
    public static final int blocking = 2131361838;
    
    public static final int chronometer = 2131361855;
    
    public static final int forever = 2131361908;
    
    public static final int ghost_view = 2131361911;
    
    public static final int icon = 2131361922;
    
    public static final int icon_group = 2131361923;
    
    public static final int info = 2131361959;
    
    public static final int italic = 2131361961;
    
    public static final int line1 = 2131361974;
    
    public static final int line3 = 2131361975;
    
    public static final int normal = 2131362031;
    
    public static final int notification_background = 2131362032;
    
    public static final int notification_main_column = 2131362033;
    
    public static final int notification_main_column_container = 2131362034;
    
    public static final int parent_matrix = 2131362045;
    
    public static final int right_icon = 2131362067;
    
    public static final int right_side = 2131362068;
    
    public static final int save_image_matrix = 2131362088;
    
    public static final int save_non_transition_alpha = 2131362089;
    
    public static final int save_scale_type = 2131362090;
    
    public static final int tag_transition_group = 2131362139;
    
    public static final int text = 2131362140;
    
    public static final int text2 = 2131362141;
    
    public static final int time = 2131362151;
    
    public static final int title = 2131362153;
    
    public static final int transition_current_scene = 2131362163;
    
    public static final int transition_layout_save = 2131362164;
    
    public static final int transition_position = 2131362165;
    
    public static final int transition_scene_layoutid_cache = 2131362166;
    
    public static final int transition_transform = 2131362167;
  }
}
