package com.library.basicslibrary;

public final class R {
  public static final class anim {
    /** 从下到上
     */
    public static final int slide_in_bottom = 0x7f010010;
    public static final int slide_out_bottom = 0x7f010011;
    public static final int update_loading_progressbar_anim = 0x7f010013;
  }
  public static final class attr {
    /** 是否启动
     */
    public static final int animate = 0x7f020031;
    public static final int animationMode = 0x7f020032;
    public static final int backStrokeColor = 0x7f02003d;
    public static final int borderWidth = 0x7f020049;
    public static final int canLoop = 0x7f020057;
    /**  Colour of the indicator border.
     */
    public static final int cfl_border = 0x7f020058;
    /**  Width of the border.
     */
    public static final int cfl_border_width = 0x7f020059;
    /**  Progress float from 0 to 100.
     */
    public static final int cfl_progress = 0x7f02005a;
    /**  Amplitude of the wave.
     */
    public static final int cfl_wave_amplitude = 0x7f02005b;
    /**  Colour of the wave's foreground.
     */
    public static final int cfl_wave_color = 0x7f02005c;
    public static final int ci_background = 0x7f020060;
    public static final int ci_gravity = 0x7f020061;
    public static final int ci_margin = 0x7f020062;
    public static final int ci_mode = 0x7f020063;
    public static final int ci_radius = 0x7f020064;
    /** 滑动的背景色
     */
    public static final int ci_selected_background = 0x7f020065;
    public static final int contactColor = 0x7f02007d;
    public static final int contactImage = 0x7f02007e;
    public static final int contactTextColor = 0x7f02007f;
    public static final int coordinatorLayoutStyle = 0x7f020089;
    public static final int customBackgroundColor = 0x7f02008a;
    /**  Max progress value 最大进度
     */
    public static final int customMax = 0x7f02008b;
    public static final int customProgress = 0x7f02008d;
    public static final int customProgressColor = 0x7f02008e;
    /** 圆角度数
     */
    public static final int customRadius = 0x7f02008f;
    public static final int defaultSrc = 0x7f020091;
    public static final int dividerColor = 0x7f020096;
    /**  Divider color
     */
    public static final int easyDividerColor = 0x7f02009e;
    /**  Optional vertical padding for the divider drawn
     */
    public static final int easyDividerPadding = 0x7f02009f;
    public static final int easyIndicatorColor = 0x7f0200a0;
    public static final int easyIndicatorDrawable = 0x7f0200a1;
    /** tab底部滚动条高度
     */
    public static final int easyIndicatorHeight = 0x7f0200a2;
    /** 对齐偏移量
     */
    public static final int easyScrollOffset = 0x7f0200a3;
    /** 选中的 text 颜色
     */
    public static final int easySelectedTagTextColor = 0x7f0200a4;
    /** 是否准备好展开
     */
    public static final int easyShouldExpand = 0x7f0200a5;
    /** tab背景
     */
    public static final int easyTabBackground = 0x7f0200a6;
    /** tab左右padding
     */
    public static final int easyTabPaddingLeftRight = 0x7f0200a7;
    /** tag textColor
     */
    public static final int easyTabTextColor = 0x7f0200a8;
    /** tab字体大小
     */
    public static final int easyTabTextSize = 0x7f0200a9;
    /** 是否大写字母
     */
    public static final int easyTextAllCaps = 0x7f0200aa;
    /** tab底部下滑线颜色
     */
    public static final int easyUnderlineColor = 0x7f0200ab;
    /** tab底部下滑线高度
     */
    public static final int easyUnderlineHeight = 0x7f0200ac;
    public static final int exceptional = 0x7f0200b2;
    public static final int filletDegree = 0x7f0200b5;
    /**  Font resource ID of the font file.
     */
    public static final int font = 0x7f0200ba;
    /**  The authority of the Font Provider to be used for the request.
     */
    public static final int fontProviderAuthority = 0x7f0200bd;
    public static final int fontProviderCerts = 0x7f0200be;
    /**  The strategy to be used for fetching the font.
     */
    public static final int fontProviderFetchStrategy = 0x7f0200bf;
    /**  The maximum time in ms that can be spent to fetch the font across multiple requests.
     */
    public static final int fontProviderFetchTimeout = 0x7f0200c0;
    /**  The package for the Font Provider to be used for the request.
     */
    public static final int fontProviderPackage = 0x7f0200c1;
    public static final int fontProviderQuery = 0x7f0200c2;
    public static final int fontSize = 0x7f0200c3;
    public static final int fontStyle = 0x7f0200c4;
    public static final int fontWeight = 0x7f0200c5;
    public static final int gravity = 0x7f0200c8;
    /**  src image 
     */
    public static final int imageSrc = 0x7f0200d4;
    /**  img text
     */
    public static final int imageText = 0x7f0200d5;
    /**  size 
     */
    public static final int imageTextSize = 0x7f0200d6;
    public static final int imagemode = 0x7f0200d7;
    /**  Secondar progress value 间隔进度
     */
    public static final int intervaProgress = 0x7f0200da;
    /**  Secondar Progress color
     */
    public static final int intervaProgressColor = 0x7f0200db;
    /** ToggleButton 开关状态
     */
    public static final int isDefaultOn = 0x7f0200dc;
    public static final int keylines = 0x7f0200e0;
    public static final int layout_anchor = 0x7f0200e2;
    /**  The GravityInt to use to align this view's child against the anchored view. <p>The default and most common use case is {Gravity#TOP} | {Gravity#CENTER_HORIZONTAL}. A view child aligning to the bottom will rest at the bottom of the anchor view. A view child aligning to the top will rise above the anchor view. </p>
     */
    public static final int layout_anchorGravity = 0x7f0200e3;
    /**  The default Behavior to use for this view. This can be superseded by a default behavior specified the the {@code android:tag} attribute; so layout_behavior can be seen as a "backup" default if the tag is not set.
     */
    public static final int layout_behavior = 0x7f0200e4;
    public static final int layout_dodgeInsetEdges = 0x7f02010e;
    public static final int layout_insetEdge = 0x7f020117;
    /**  This value is used to identifying the horizontal or vertical placement of a keyline in a CoordinatorLayout.
     */
    public static final int layout_keyline = 0x7f020118;
    public static final int loadingText = 0x7f020126;
    public static final int loadingTextAppearance = 0x7f020127;
    /** 遮罩形状圆角 none round roundedRectangle
     */
    public static final int maskshape = 0x7f02012a;
    /** 最大的进度值
     */
    public static final int maxProgress = 0x7f02012d;
    public static final int mcv_arrowColor = 0x7f02012e;
    /**  The text appearance to use for dates 日期
     */
    public static final int mcv_dateTextAppearance = 0x7f02012f;
    /**  The first day of the week
     */
    public static final int mcv_firstDayOfWeek = 0x7f020130;
    /**  The text appearance to use for month/year labels
     */
    public static final int mcv_headerTextAppearance = 0x7f020131;
    /**  Drawable for left arrow
     */
    public static final int mcv_leftArrowMask = 0x7f020132;
    public static final int mcv_monthLabels = 0x7f020133;
    /**  Drawable for right arrow
     */
    public static final int mcv_rightArrowMask = 0x7f020134;
    /** 选中日期的颜色
     */
    public static final int mcv_selectionColor = 0x7f020135;
    /**  If true dates belonging to other months are shown as disabled
     */
    public static final int mcv_showOtherDates = 0x7f020136;
    /**  The size of the calendar tiles
     */
    public static final int mcv_tileSize = 0x7f020137;
    public static final int mcv_weekDayLabels = 0x7f020138;
    /**  The text appearance to use for week day labels
     */
    public static final int mcv_weekDayTextAppearance = 0x7f020139;
    public static final int memoryCache = 0x7f02013b;
    public static final int noContactColor = 0x7f020140;
    public static final int noContactImage = 0x7f020141;
    public static final int noContactTextColor = 0x7f020142;
    /** ToggleButton 关边框颜色
     */
    public static final int offBorderColor = 0x7f020144;
    /** ToggleButton 关闭状态的颜色
     */
    public static final int offColor = 0x7f020145;
    /** ToggleButton 开启状态的颜色
     */
    public static final int onColor = 0x7f020146;
    public static final int progress = 0x7f020153;
    public static final int progress2WaterWidth = 0x7f020154;
    /**  progress bg color
     */
    public static final int progressBgColor = 0x7f020157;
    public static final int progressColor = 0x7f020158;
    /**  Progress's width
     */
    public static final int progressWidth = 0x7f020159;
    /**  是否显示圆内数字
     */
    public static final int showNumerical = 0x7f02016b;
    public static final int showProgress = 0x7f02016c;
    /** ToggleButton 斑点颜色
     */
    public static final int spotColor = 0x7f020174;
    public static final int statusBarBackground = 0x7f020177;
    public static final int strokeSize = 0x7f020178;
    /** 中间选中字体颜色
     */
    public static final int textColorCenter = 0x7f020190;
    /** 两被未选中字体颜色
     */
    public static final int textColorOut = 0x7f020191;
    public static final int valueStrokeColor = 0x7f0201b1;
    /**  Background color of the wave
     */
    public static final int waterWaveBgColor = 0x7f0201b4;
    /**  Main color of the wave
     */
    public static final int waterWaveColor = 0x7f0201b5;
    /**  Water text color
     */
    public static final int waterWavetextColor = 0x7f0201b6;
  }
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f030000;
  }
  public static final class color {
    /**  活动详情 &quot;活动属性&quot; &quot;活动留言&quot; 文字背景
     */
    public static final int active_detail_bg_color = 0x7f04001a;
    public static final int circle = 0x7f04002c;
    public static final int circle_color = 0x7f04002d;
    public static final int default_back_color = 0x7f040043;
    public static final int default_back_stroke_color = 0x7f040044;
    public static final int default_chart_value_color = 0x7f040045;
    public static final int dialog_bg = 0x7f040046;
    public static final int mcv_text_date_light = 0x7f040060;
    public static final int notification_action_color_filter = 0x7f040061;
    public static final int notification_icon_bg_color = 0x7f040062;
    public static final int notification_material_background_media_default_color = 0x7f040063;
    public static final int primary_text_default_material_dark = 0x7f040068;
    public static final int pure_ff5CC1CB = 0x7f04008c;
    public static final int rect = 0x7f04008e;
    public static final int ripple_material_light = 0x7f040091;
    public static final int secondary_text_default_material_dark = 0x7f040092;
    public static final int secondary_text_default_material_light = 0x7f040093;
    /**  阴影
     */
    public static final int shadow = 0x7f040096;
    public static final int triangle = 0x7f0400a1;
    public static final int view_bg = 0x7f0400a3;
  }
  public static final class dimen {
    /**  The size of AppCompat's differentiating visual elements.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f050056;
    public static final int compat_button_inset_vertical_material = 0x7f050057;
    public static final int compat_button_padding_horizontal_material = 0x7f050058;
    public static final int compat_button_padding_vertical_material = 0x7f050059;
    public static final int compat_control_corner_material = 0x7f05005a;
    public static final int default_stroke_size = 0x7f05005b;
    public static final int notification_action_icon_size = 0x7f050070;
    public static final int notification_action_text_size = 0x7f050071;
    public static final int notification_big_circle_margin = 0x7f050072;
    public static final int notification_content_margin_start = 0x7f050073;
    public static final int notification_large_icon_height = 0x7f050074;
    public static final int notification_large_icon_width = 0x7f050075;
    public static final int notification_main_column_padding_top = 0x7f050076;
    public static final int notification_media_narrow_margin = 0x7f050077;
    public static final int notification_right_icon_size = 0x7f050078;
    public static final int notification_right_side_padding_top = 0x7f050079;
    public static final int notification_small_icon_background_padding = 0x7f05007a;
    public static final int notification_small_icon_size_as_large = 0x7f05007b;
    public static final int notification_subtext_size = 0x7f05007c;
    public static final int notification_top_pad = 0x7f05007d;
    public static final int notification_top_pad_large_text = 0x7f05007e;
  }
  public static final class drawable {
    public static final int bg_easy_sliding_tabs = 0x7f060055;
    public static final int clarity_park = 0x7f06006f;
    public static final int default_ptr_rotate = 0x7f060074;
    public static final int dividers_style_1_00ffffff = 0x7f060076;
    public static final int dividers_style_1_1_c5c5c5 = 0x7f060077;
    public static final int loading_icon_1 = 0x7f0600a0;
    public static final int loading_icon_2 = 0x7f0600a1;
    public static final int loading_icon_3 = 0x7f0600a2;
    public static final int mcv_action_next = 0x7f0600a5;
    public static final int mcv_action_previous = 0x7f0600a6;
    public static final int notification_action_background = 0x7f0600a8;
    public static final int notification_bg = 0x7f0600a9;
    public static final int notification_bg_low = 0x7f0600aa;
    public static final int notification_bg_low_normal = 0x7f0600ab;
    public static final int notification_bg_low_pressed = 0x7f0600ac;
    public static final int notification_bg_normal = 0x7f0600ad;
    public static final int notification_bg_normal_pressed = 0x7f0600ae;
    public static final int notification_icon_background = 0x7f0600af;
    public static final int notification_template_icon_bg = 0x7f0600b0;
    public static final int notification_template_icon_low_bg = 0x7f0600b1;
    public static final int notification_tile_bg = 0x7f0600b2;
    public static final int notify_panel_notification_icon_bg = 0x7f0600b3;
    public static final int plugin_camera_no_pictures = 0x7f0600b5;
    public static final int selector_pickerview_btn = 0x7f0600c9;
    public static final int shadow = 0x7f0600ca;
    public static final int xlistview_arrow = 0x7f06011e;
    public static final int xsearch_loading = 0x7f06011f;
    public static final int xsearch_msg_pull_arrow_down = 0x7f060120;
  }
  public static final class id {
    public static final int action0 = 0x7f07000f;
    public static final int action_container = 0x7f070017;
    public static final int action_divider = 0x7f070019;
    public static final int action_image = 0x7f07001a;
    public static final int action_text = 0x7f070021;
    public static final int actions = 0x7f070023;
    public static final int async = 0x7f07003d;
    public static final int blocking = 0x7f07004a;
    public static final int bottom = 0x7f07004e;
    public static final int bottom_left = 0x7f07004f;
    public static final int bottom_right = 0x7f070050;
    public static final int cancel_action = 0x7f07006e;
    public static final int center = 0x7f070072;
    public static final int chronometer = 0x7f070081;
    public static final int diagonal_from_top_left = 0x7f0700b3;
    public static final int diagonal_from_top_right = 0x7f0700b4;
    public static final int end = 0x7f0700cd;
    public static final int end_padder = 0x7f0700ce;
    public static final int enlarge_tailor = 0x7f0700cf;
    public static final int forever = 0x7f0700da;
    public static final int friday = 0x7f0700dc;
    public static final int icon = 0x7f070115;
    public static final int icon_group = 0x7f070116;
    public static final int indication = 0x7f07012b;
    public static final int info = 0x7f07012c;
    public static final int inside = 0x7f07012d;
    public static final int italic = 0x7f070132;
    public static final int left = 0x7f070148;
    public static final int line1 = 0x7f07014b;
    public static final int line3 = 0x7f07014c;
    /**  Linear
     */
    public static final int linear = 0x7f07014d;
    public static final int loPageTurningPoint = 0x7f070156;
    public static final int loadView = 0x7f070157;
    public static final int media_actions = 0x7f070163;
    public static final int monday = 0x7f07016a;
    public static final int none = 0x7f070173;
    public static final int normal = 0x7f070174;
    public static final int nospecial = 0x7f070175;
    public static final int notification_background = 0x7f070176;
    public static final int notification_main_column = 0x7f070177;
    public static final int notification_main_column_container = 0x7f070178;
    public static final int other_bottom_left = 0x7f070182;
    public static final int other_bottom_right = 0x7f070183;
    public static final int other_top_left = 0x7f070185;
    public static final int other_top_right = 0x7f070186;
    public static final int outside = 0x7f070188;
    public static final int overdraw = 0x7f070189;
    public static final int overspread = 0x7f07018a;
    public static final int pull_to_refresh_header_text = 0x7f0701a9;
    public static final int right = 0x7f0701bf;
    public static final int right_icon = 0x7f0701c1;
    public static final int right_side = 0x7f0701c5;
    public static final int round = 0x7f0701c7;
    public static final int rounded_rectangle = 0x7f0701c9;
    public static final int saturday = 0x7f0701ca;
    public static final int solo = 0x7f070202;
    public static final int special = 0x7f070204;
    public static final int start = 0x7f07020d;
    public static final int status_bar_latest_event_content = 0x7f070210;
    public static final int sunday = 0x7f070219;
    public static final int tag_transition_group = 0x7f070228;
    public static final int text = 0x7f07022c;
    public static final int text2 = 0x7f070230;
    public static final int thursday = 0x7f07030b;
    public static final int time = 0x7f07030c;
    public static final int title = 0x7f070310;
    public static final int top = 0x7f070319;
    public static final int top_left = 0x7f07031b;
    public static final int top_right = 0x7f07031c;
    public static final int tuesday = 0x7f070326;
    public static final int wednesday = 0x7f07034e;
    public static final int xlistview_header_text = 0x7f070361;
    public static final int btnCancel = 0x7f070051;
    public static final int btnSubmit = 0x7f070052;
    public static final int content_container = 0x7f0700a4;
    public static final int day = 0x7f0700aa;
    public static final int glide_tag_id = 0x7f0700de;
    public static final int hour = 0x7f070114;
    public static final int min = 0x7f070167;
    public static final int month = 0x7f07016b;
    public static final int options1 = 0x7f07017e;
    public static final int options2 = 0x7f07017f;
    public static final int options3 = 0x7f070180;
    public static final int optionspicker = 0x7f070181;
    public static final int outmost_container = 0x7f070187;
    public static final int timepicker = 0x7f07030e;
    public static final int xlistview_footer_content = 0x7f07035a;
    public static final int xlistview_footer_hint_textview = 0x7f07035b;
    public static final int xlistview_footer_progressbar = 0x7f07035c;
    public static final int xlistview_header_arrow = 0x7f07035d;
    public static final int xlistview_header_content = 0x7f07035e;
    public static final int xlistview_header_hint_textview = 0x7f07035f;
    public static final int xlistview_header_progressbar = 0x7f070360;
    public static final int xlistview_header_time = 0x7f070362;
    public static final int year = 0x7f070363;
    public static final int layout_round_corner_progress_bar_layout_background = 0x7f070144;
    public static final int layout_round_corner_progress_bar_layout_interval_progress = 0x7f070145;
    public static final int layout_round_corner_progress_bar_layout_progress = 0x7f070146;
    public static final int shapeLoadingView = 0x7f0701f3;
    public static final int id_NoData_marked_words = 0x7f070117;
    public static final int pull_to_load_footer_content = 0x7f0701a2;
    public static final int pull_to_load_footer_hint_textview = 0x7f0701a3;
    public static final int pull_to_load_footer_progressbar = 0x7f0701a4;
    public static final int pull_to_refresh_header_arrow = 0x7f0701a5;
    public static final int pull_to_refresh_header_content = 0x7f0701a6;
    public static final int pull_to_refresh_header_hint_textview = 0x7f0701a7;
    public static final int pull_to_refresh_header_progressbar = 0x7f0701a8;
    public static final int pull_to_refresh_header_time = 0x7f0701aa;
    public static final int pull_to_refresh_last_update_time_text = 0x7f0701ab;
    /** 左右箭头viewpager
     */
    public static final int mcv_pager = 0x7f070162;
    public static final int promptTV = 0x7f0701a1;
    public static final int cb_item_tag = 0x7f070071;
    public static final int cbLoopViewPager = 0x7f070070;
    public static final int tvTitle = 0x7f070328;
  }
  public static final class integer {
    /** 动画时间
     */
    public static final int animation_default_duration = 0x7f080002;
    /**  The alpha of the disabled buttons.
     */
    public static final int cancel_button_image_alpha = 0x7f080003;
    /**  maxNum
     */
    public static final int status_bar_notification_info_maxnum = 0x7f080006;
  }
  public static final class layout {
    /** 选着器顶部
     */
    public static final int include_pickerview_topbar = 0x7f09005c;
    /** viewpager公用 layout
     */
    public static final int include_viewpager = 0x7f09005d;
    public static final int layout_basepickerview = 0x7f090064;
    /** 自定义dialog
     */
    public static final int layout_dialog = 0x7f090066;
    public static final int layout_round_corner_progress_bar = 0x7f09006b;
    public static final int load_view = 0x7f090070;
    /** 列表为空
     */
    public static final int no_data_layout = 0x7f090076;
    public static final int notification_action = 0x7f090077;
    public static final int notification_action_tombstone = 0x7f090078;
    public static final int notification_media_action = 0x7f090079;
    public static final int notification_media_cancel_action = 0x7f09007a;
    public static final int notification_template_big_media = 0x7f09007b;
    public static final int notification_template_big_media_custom = 0x7f09007c;
    public static final int notification_template_big_media_narrow = 0x7f09007d;
    public static final int notification_template_big_media_narrow_custom = 0x7f09007e;
    public static final int notification_template_custom_big = 0x7f09007f;
    public static final int notification_template_icon_group = 0x7f090080;
    public static final int notification_template_lines_media = 0x7f090081;
    public static final int notification_template_media = 0x7f090082;
    public static final int notification_template_media_custom = 0x7f090083;
    public static final int notification_template_part_chronometer = 0x7f090084;
    public static final int notification_template_part_time = 0x7f090085;
    public static final int pickerview_options = 0x7f090087;
    public static final int pickerview_time = 0x7f090088;
    public static final int pull_to_load_footer = 0x7f09008c;
    public static final int pull_to_refresh_header = 0x7f09008d;
    public static final int xlistview_header = 0x7f0900b1;
    public static final int xlistview_footer = 0x7f0900b0;
  }
  public static final class string {
    public static final int app_name = 0x7f0e0052;
    public static final int cancel = 0x7f0e0064;
    public static final int download_failed = 0x7f0e0095;
    /**  确定
     */
    public static final int ensure = 0x7f0e009c;
    public static final int pickerview_day = 0x7f0e010f;
    /**  "时"
     */
    public static final int pickerview_hours = 0x7f0e0110;
    /**  "分"
     */
    public static final int pickerview_minutes = 0x7f0e0111;
    /**  "月"
     */
    public static final int pickerview_month = 0x7f0e0112;
    public static final int pickerview_year = 0x7f0e0113;
    public static final int prompt_statement_1 = 0x7f0e0119;
    public static final int prompt_statement_2 = 0x7f0e011a;
    public static final int save_success = 0x7f0e012e;
    public static final int unable_to_load_image = 0x7f0e01c3;
    public static final int xlistview_footer_hint_normal = 0x7f0e01f8;
    public static final int xlistview_footer_hint_ready = 0x7f0e01f9;
    public static final int xlistview_footer_no_data = 0x7f0e01fa;
    public static final int xlistview_header_hint_loading = 0x7f0e01fb;
    public static final int xlistview_header_hint_normal = 0x7f0e01fc;
    public static final int xlistview_header_hint_ready = 0x7f0e01fd;
    public static final int xlistview_header_last_time = 0x7f0e01fe;
    public static final int status_bar_notification_info_overflow = 0x7f0e019d;
  }
  public static final class style {
    public static final int AppBaseTheme = 0x7f0f0005;
    /**  Application theme.
     */
    public static final int AppTheme = 0x7f0f0006;
    public static final int TextAppearance_Compat_Notification = 0x7f0f00ee;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00ef;
    public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f00f0;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f00f1;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f00f2;
    public static final int TextAppearance_Compat_Notification_Media = 0x7f0f00f3;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f0f00f4;
    public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f00f5;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f0f00f6;
    public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f00f7;
    public static final int TextAppearance_MaterialCalendarWidget_Date = 0x7f0f00f8;
    public static final int TextAppearance_MaterialCalendarWidget_Header = 0x7f0f00f9;
    public static final int TextAppearance_MaterialCalendarWidget_WeekDay = 0x7f0f00fa;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0163;
    public static final int Widget_Compat_NotificationActionText = 0x7f0f0164;
    public static final int Widget_Support_CoordinatorLayout = 0x7f0f0165;
    /**  Custom Dialog
     */
    public static final int custom_dialog = 0x7f0f0167;
  }
  public static final class styleable {
    /** 圆圈指示器
     */
    public static final int CircleIndicator_ci_background = 0;
    public static final int CircleIndicator_ci_gravity = 1;
    public static final int CircleIndicator_ci_margin = 2;
    public static final int CircleIndicator_ci_mode = 3;
    public static final int CircleIndicator_ci_radius = 4;
    public static final int CircleIndicator_ci_selected_background = 5;
    public static final int CircularFillableLoaders_cfl_border = 0;
    public static final int CircularFillableLoaders_cfl_border_width = 1;
    public static final int CircularFillableLoaders_cfl_progress = 2;
    public static final int CircularFillableLoaders_cfl_wave_amplitude = 3;
    public static final int CircularFillableLoaders_cfl_wave_color = 4;
    public static final int ConvenientBanner_canLoop = 0;
    /** Coordinators view attrs
     */
    public static final int CoordinatorLayout_keylines = 0;
    public static final int CoordinatorLayout_statusBarBackground = 1;
    /** Layout attrs
     */
    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
    public static final int CoordinatorLayout_Layout_layout_anchor = 1;
    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
    public static final int CoordinatorLayout_Layout_layout_behavior = 3;
    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
    public static final int CoordinatorLayout_Layout_layout_keyline = 6;
    public static final int CustomProgressBar_customBackgroundColor = 0;
    public static final int CustomProgressBar_customMax = 1;
    public static final int CustomProgressBar_customProgress = 2;
    public static final int CustomProgressBar_customProgressColor = 3;
    public static final int CustomProgressBar_customRadius = 4;
    public static final int CustomProgressBar_intervaProgress = 5;
    public static final int CustomProgressBar_intervaProgressColor = 6;
    public static final int EasySlidingTabs_easyDividerColor = 0;
    public static final int EasySlidingTabs_easyDividerPadding = 1;
    public static final int EasySlidingTabs_easyIndicatorColor = 2;
    public static final int EasySlidingTabs_easyIndicatorDrawable = 3;
    public static final int EasySlidingTabs_easyIndicatorHeight = 4;
    public static final int EasySlidingTabs_easyScrollOffset = 5;
    public static final int EasySlidingTabs_easySelectedTagTextColor = 6;
    public static final int EasySlidingTabs_easyShouldExpand = 7;
    public static final int EasySlidingTabs_easyTabBackground = 8;
    public static final int EasySlidingTabs_easyTabPaddingLeftRight = 9;
    public static final int EasySlidingTabs_easyTabTextColor = 10;
    public static final int EasySlidingTabs_easyTabTextSize = 11;
    public static final int EasySlidingTabs_easyTextAllCaps = 12;
    public static final int EasySlidingTabs_easyUnderlineColor = 13;
    public static final int EasySlidingTabs_easyUnderlineHeight = 14;
    public static final int FitChart_animationMode = 0;
    public static final int FitChart_backStrokeColor = 1;
    public static final int FitChart_strokeSize = 2;
    public static final int FitChart_valueStrokeColor = 3;
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_font = 3;
    public static final int FontFamilyFont_fontStyle = 4;
    public static final int FontFamilyFont_fontWeight = 5;
    /** Attributes that can be used with a FontFamily.
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int GlideHeadImageView_defaultSrc = 0;
    public static final int GlideHeadImageView_filletDegree = 1;
    public static final int GlideHeadImageView_imagemode = 2;
    public static final int GlideHeadImageView_maskshape = 3;
    public static final int GlideHeadImageView_memoryCache = 4;
    public static final int GlideImageView_defaultSrc = 0;
    public static final int GlideImageView_filletDegree = 1;
    public static final int GlideImageView_imagemode = 2;
    public static final int GlideImageView_maskshape = 3;
    public static final int GlideImageView_memoryCache = 4;
    public static final int LoadingView_loadingText = 0;
    public static final int LoadingView_loadingTextAppearance = 1;
    public static final int MainTbButton_contactColor = 0;
    public static final int MainTbButton_contactImage = 1;
    public static final int MainTbButton_contactTextColor = 2;
    public static final int MainTbButton_exceptional = 3;
    public static final int MainTbButton_imageText = 4;
    public static final int MainTbButton_imageTextSize = 5;
    public static final int MainTbButton_noContactColor = 6;
    public static final int MainTbButton_noContactImage = 7;
    public static final int MainTbButton_noContactTextColor = 8;
    public static final int MaterialCalendarView_mcv_arrowColor = 0;
    public static final int MaterialCalendarView_mcv_dateTextAppearance = 1;
    public static final int MaterialCalendarView_mcv_firstDayOfWeek = 2;
    public static final int MaterialCalendarView_mcv_headerTextAppearance = 3;
    public static final int MaterialCalendarView_mcv_leftArrowMask = 4;
    public static final int MaterialCalendarView_mcv_monthLabels = 5;
    public static final int MaterialCalendarView_mcv_rightArrowMask = 6;
    public static final int MaterialCalendarView_mcv_selectionColor = 7;
    public static final int MaterialCalendarView_mcv_showOtherDates = 8;
    public static final int MaterialCalendarView_mcv_tileSize = 9;
    public static final int MaterialCalendarView_mcv_weekDayLabels = 10;
    public static final int MaterialCalendarView_mcv_weekDayTextAppearance = 11;
    public static final int ToggleButton_animate = 0;
    public static final int ToggleButton_borderWidth = 1;
    public static final int ToggleButton_isDefaultOn = 2;
    public static final int ToggleButton_offBorderColor = 3;
    public static final int ToggleButton_offColor = 4;
    public static final int ToggleButton_onColor = 5;
    public static final int ToggleButton_spotColor = 6;
    public static final int WaterWaveProgress_fontSize = 0;
    public static final int WaterWaveProgress_loadingDialog = 1;
    public static final int WaterWaveProgress_maxProgress = 2;
    public static final int WaterWaveProgress_progress = 3;
    public static final int WaterWaveProgress_progress2WaterWidth = 4;
    public static final int WaterWaveProgress_progressBgColor = 5;
    public static final int WaterWaveProgress_progressColor = 6;
    public static final int WaterWaveProgress_progressWidth = 7;
    /**  是否显示圆内数字
     */
    public static final int WaterWaveProgress_showNumerical = 8;
    public static final int WaterWaveProgress_showProgress = 9;
    public static final int WaterWaveProgress_waterWaveBgColor = 10;
    public static final int WaterWaveProgress_waterWaveColor = 11;
    public static final int WaterWaveProgress_waterWavetextColor = 12;
    /**  WheelView
     */
    public static final int wheelview_dividerColor = 0;
    public static final int wheelview_gravity = 1;
    /**  Text color for the center items
     */
    public static final int wheelview_textColorCenter = 2;
    /**  Text color for the non-center items
     */
    public static final int wheelview_textColorOut = 3;
    public static final int[] CircleIndicator = {0x7f020060, 0x7f020061, 0x7f020062, 0x7f020063, 0x7f020064, 0x7f020065};
    public static final int[] CircularFillableLoaders = {0x7f020058, 0x7f020059, 0x7f02005a, 0x7f02005b, 0x7f02005c};
    public static final int[] ConvenientBanner = {0x7f020057};
    public static final int[] CoordinatorLayout = {0x7f0200e0, 0x7f020177};
    public static final int[] CoordinatorLayout_Layout = {0x010100b3, 0x7f0200e2, 0x7f0200e3, 0x7f0200e4, 0x7f02010e, 0x7f020117, 0x7f020118};
    public static final int[] CustomProgressBar = {0x7f02008a, 0x7f02008b, 0x7f02008d, 0x7f02008e, 0x7f02008f, 0x7f0200da, 0x7f0200db};
    public static final int[] EasySlidingTabs = {0x7f02009e, 0x7f02009f, 0x7f0200a0, 0x7f0200a1, 0x7f0200a2, 0x7f0200a3, 0x7f0200a4, 0x7f0200a5, 0x7f0200a6, 0x7f0200a7, 0x7f0200a8, 0x7f0200a9, 0x7f0200aa, 0x7f0200ab, 0x7f0200ac};
    public static final int[] FitChart = {0x7f020032, 0x7f02003d, 0x7f020178, 0x7f0201b1};
    public static final int[] FontFamily = {0x7f0200bd, 0x7f0200be, 0x7f0200bf, 0x7f0200c0, 0x7f0200c1, 0x7f0200c2};
    public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f0200ba, 0x7f0200c4, 0x7f0200c5};
    public static final int[] GlideHeadImageView = {0x7f020091, 0x7f0200b5, 0x7f0200d7, 0x7f02012a, 0x7f02013b};
    public static final int[] GlideImageView = {0x7f020091, 0x7f0200b5, 0x7f0200d7, 0x7f02012a, 0x7f02013b};
    public static final int[] LoadingView = {0x7f020126, 0x7f020127};
    public static final int[] MainTbButton = {0x7f02007d, 0x7f02007e, 0x7f02007f, 0x7f0200b2, 0x7f0200d5, 0x7f0200d6, 0x7f020140, 0x7f020141, 0x7f020142};
    public static final int[] MaterialCalendarView = {0x7f02012e, 0x7f02012f, 0x7f020130, 0x7f020131, 0x7f020132, 0x7f020133, 0x7f020134, 0x7f020135, 0x7f020136, 0x7f020137, 0x7f020138, 0x7f020139};
    public static final int[] ToggleButton = {0x7f020031, 0x7f020049, 0x7f0200dc, 0x7f020144, 0x7f020145, 0x7f020146, 0x7f020174};
    public static final int[] WaterWaveProgress = {0x7f0200c3, 0x7f020125, 0x7f02012d, 0x7f020153, 0x7f020154, 0x7f020157, 0x7f020158, 0x7f020159, 0x7f02016b, 0x7f02016c, 0x7f0201b4, 0x7f0201b5, 0x7f0201b6};
    public static final int[] wheelview = {0x7f020096, 0x7f0200c8, 0x7f020190, 0x7f020191};
  }
}
