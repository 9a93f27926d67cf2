package com.sylevan.lib;

public final class R {

	public static final class drawable {
		public static final int ic_launcher;
		public static final int notification_action_background = 2131099816;
		public static final int notification_bg = 2131099817;
		public static final int notification_bg_low = 2131099818;
		public static final int notification_bg_low_normal = 2131099819;
		public static final int notification_bg_low_pressed = 2131099820;
		public static final int notification_bg_normal = 2131099821;
		public static final int notification_bg_normal_pressed = 2131099822;
		public static final int notification_icon_background = 2131099823;
		public static final int notification_template_icon_bg = 2131099824;
		public static final int notification_template_icon_low_bg = 2131099825;
		public static final int notification_tile_bg = 2131099826;
		public static final int notify_panel_notification_icon_bg = 2131099827;

		static {
			ic_launcher = 2131099798;
		}
	}

	public static final class id {
		public static final int action0 = 2131165199;
		public static final int action_container = 2131165207;
		public static final int action_divider = 2131165209;
		public static final int action_image = 2131165210;
		public static final int action_text = 2131165217;
		public static final int actions = 2131165219;
		public static final int async = 2131165245;
		public static final int blocking = 2131165258;
		public static final int bottom = 2131165262;// 底部
		public static final int bottom_left = 2131165263;
		public static final int bottom_right = 2131165264;
		public static final int cancel_action = 2131165294;
		public static final int cb_item_tag = 2131165297;
		public static final int center = 2131165298;
		public static final int chronometer = 2131165313;
		public static final int diagonal_from_top_left = 2131165363;
		public static final int diagonal_from_top_right = 2131165364;
		public static final int end = 2131165389;
		public static final int end_padder = 2131165390;
		public static final int enlarge_tailor = 2131165391;
		public static final int forever = 2131165402;
		public static final int friday = 2131165404;
		public static final int glide_tag_id = 2131165406;
		public static final int icon = 2131165461;
		public static final int icon_group = 2131165462;
		public static final int info = 2131165484;
		public static final int inside = 2131165485;
		public static final int italic = 2131165490;
		public static final int left = 2131165512;
		public static final int line1 = 2131165515;
		public static final int line3 = 2131165516;
		public static final int linear = 2131165517;
		public static final int mcv_pager = 2131165538;
		public static final int media_actions = 2131165539;
		public static final int monday = 2131165546;
		public static final int none = 2131165555;
		public static final int normal = 2131165556;
		public static final int nospecial = 2131165557;
		public static final int notification_background = 2131165558;
		public static final int notification_main_column = 2131165559;
		public static final int notification_main_column_container = 2131165560;
		public static final int other_bottom_left = 2131165570;
		public static final int other_bottom_right = 2131165571;
		public static final int other_top_left = 2131165573;
		public static final int other_top_right = 2131165574;
		public static final int outside = 2131165576;
		public static final int overdraw = 2131165577;
		public static final int overspread = 2131165578;
		public static final int right = 2131165631;
		public static final int right_icon = 2131165633;
		public static final int right_side = 2131165637;
		public static final int round = 2131165639;
		public static final int rounded_rectangle = 2131165641;
		public static final int saturday = 2131165642;
		public static final int solo = 2131165698;
		public static final int special = 2131165700;
		public static final int start = 2131165709;
		public static final int status_bar_latest_event_content = 2131165712;
		public static final int sunday = 2131165721;
		public static final int tag_transition_group = 2131165736;
		public static final int text = 2131165740;
		public static final int text2 = 2131165744;
		public static final int thursday = 2131165963;
		public static final int time = 2131165964;
		public static final int title = 2131165968;
		public static final int top = 2131165977;
		public static final int top_left = 2131165979;
		public static final int top_right = 2131165980;
		public static final int tuesday = 2131165990;
		public static final int wednesday = 2131166030;
	}

	public static final class integer {
		public static final int animation_default_duration = 2131230722;
		public static final int cancel_button_image_alpha = 2131230723;
		public static final int status_bar_notification_info_maxnum = 2131230726;
	}

	public static final class layout {
		public static final int notification_action = 2131296375;
		public static final int notification_action_tombstone = 2131296376;
		public static final int notification_media_action = 2131296377;
		public static final int notification_media_cancel_action = 2131296378;
		public static final int notification_template_big_media = 2131296379;
		public static final int notification_template_big_media_custom = 2131296380;
		public static final int notification_template_big_media_narrow = 2131296381;
		public static final int notification_template_big_media_narrow_custom = 2131296382;
		public static final int notification_template_custom_big = 2131296383;
		public static final int notification_template_icon_group = 2131296384;
		public static final int notification_template_lines_media = 2131296385;
		public static final int notification_template_media = 2131296386;
		public static final int notification_template_media_custom = 2131296387;
		public static final int notification_template_part_chronometer = 2131296388;
		public static final int notification_template_part_time = 2131296389;// time
	}

	public static final class color {
		public static final int default_back_color = 2130968643;
		public static final int default_back_stroke_color = 2130968644;
		public static final int default_chart_value_color = 2130968645;
		public static final int view_bg = 2130968739;
		public static final int pure_ff5CC1CB = 2130968716;
		public static final int circle_color = 2130968621;
		public static final int shadow = 2130968726;
		public static final int circle = 2130968620;
		public static final int triangle = 2130968737;
		public static final int rect = 2130968718;
		public static final int active_detail_bg_color = 2130968602;
		public static final int dialog_bg = 2130968646;
		public static final int mcv_text_date_light = 2130968672;
		public static final int notification_action_color_filter = 2130968673;
		public static final int notification_icon_bg_color = 2130968674;
		public static final int notification_material_background_media_default_color = 2130968675;
		public static final int primary_text_default_material_dark = 2130968680;
		public static final int ripple_material_light = 2130968721;
		public static final int secondary_text_default_material_dark = 2130968722;
		public static final int secondary_text_default_material_light = 2130968723;
	}

	public static final class dimen {
		public static final int compat_button_inset_horizontal_material = 2131034198;
		public static final int compat_button_inset_vertical_material = 2131034199;
		public static final int compat_button_padding_horizontal_material = 2131034200;
		public static final int compat_button_padding_vertical_material = 2131034201;
		public static final int compat_control_corner_material = 2131034202;
		public static final int default_stroke_size = 2131034203;
		public static final int notification_action_icon_size = 2131034224;
		public static final int notification_action_text_size = 2131034225;
		public static final int notification_big_circle_margin = 2131034226;
		public static final int notification_content_margin_start = 2131034227;
		public static final int notification_large_icon_height = 2131034228;
		public static final int notification_large_icon_width = 2131034229;
		public static final int notification_main_column_padding_top = 2131034230;
		public static final int notification_media_narrow_margin = 2131034231;
		public static final int notification_right_icon_size = 2131034232;
		public static final int notification_right_side_padding_top = 2131034233;
		public static final int notification_small_icon_background_padding = 2131034234;
		public static final int notification_small_icon_size_as_large = 2131034235;
		public static final int notification_subtext_size = 2131034236;
		public static final int notification_top_pad = 2131034237;
		public static final int notification_top_pad_large_text = 2131034238;
	}

	public static final class bool {
		public static final int abc_action_bar_embed_tabs = 2130903040;
	}

	public static final class attr {
		public static final int backStrokeColor = 2130837565;
		public static final int strokeSize = 2130837880;
		public static final int valueStrokeColor = 2130837937;
		public static final int animationMode = 2130837554;
		public static final int fontSize = 2130837699;// 字体大小
		public static final int maxProgress = 2130837805;
		public static final int progressColor = 2130837848;
		public static final int progressBgColor = 2130837847;
		public static final int progress2WaterWidth = 2130837844;
		public static final int showProgress = 2130837868;
		public static final int progressWidth = 2130837849;
		public static final int showNumerical = 2130837867;
		public static final int loadingDialog = 2130837797;
		public static final int waterWaveBgColor = 2130837940;
		public static final int waterWaveColor = 2130837941;
		public static final int waterWavetextColor = 2130837942;

		public static final int coordinatorLayoutStyle = 2130837641;

		public static final int keylines = 2130837728;
		public static final int layout_anchor = 2130837730;
		public static final int layout_keyline = 2130837784;
		public static final int statusBarBackground = 2130837879;
		public static final int layout_behavior = 2130837732;
		public static final int layout_anchorGravity = 2130837731;
		public static final int layout_insetEdge = 2130837783;
		public static final int layout_dodgeInsetEdges = 2130837774;

		public static final int imageSrc = 2130837716;
		public static final int contactColor = 2130837629;
		public static final int contactImage = 2130837630;
		public static final int contactTextColor = 2130837631;
		public static final int exceptional = 2130837682;
		public static final int imageText = 2130837717;
		public static final int imageTextSize = 2130837718;
		public static final int noContactTextColor = 2130837826;
		public static final int noContactImage = 2130837825;
		public static final int noContactColor = 2130837824;

		// GLIDE
		public static final int filletDegree = 2130837685;
		public static final int imagemode = 2130837719;
		public static final int maskshape = 2130837802;
		public static final int memoryCache = 2130837819;

		// indicator
		public static final int ci_background = 2130837600;
		public static final int ci_gravity = 2130837601;
		public static final int ci_margin = 2130837602;
		public static final int ci_mode = 2130837603;
		public static final int ci_radius = 2130837604;
		public static final int ci_selected_background = 2130837605;

		public static final int defaultSrc = 2130837649;

		public static final int gravity = 2130837704;

		// progressBar
		public static final int customProgressColor = 2130837646;
		public static final int customProgress = 2130837645;

		public static final int loadingText = 2130837798;
		public static final int loadingTextAppearance = 2130837799;

		public static final int easyDividerColor = 2130837662;
		public static final int easyDividerPadding = 2130837663;
		public static final int easyIndicatorColor = 2130837664;
		public static final int easyIndicatorDrawable = 2130837665;
		public static final int easyIndicatorHeight = 2130837666;
		public static final int easyScrollOffset = 2130837667;
		public static final int easySelectedTagTextColor = 2130837668;
		public static final int easyShouldExpand = 2130837669;
		public static final int easyTabBackground = 2130837670;
		public static final int easyTabPaddingLeftRight = 2130837671;
		public static final int easyTabTextColor = 2130837672;
		public static final int easyTabTextSize = 2130837673;
		public static final int easyTextAllCaps = 2130837674;
		public static final int easyUnderlineColor = 2130837675;
		public static final int easyUnderlineHeight = 2130837676;

		public static final int cfl_border = 2130837592;
		public static final int cfl_border_width = 2130837593;
		public static final int cfl_progress = 2130837594;
		public static final int cfl_wave_amplitude = 2130837595;
		public static final int cfl_wave_color = 2130837596;

		public static final int customBackgroundColor = 2130837642;
		public static final int customMax = 2130837643;
		public static final int customRadius = 2130837647;
		public static final int intervaProgress = 2130837722;
		public static final int intervaProgressColor = 2130837723;

		public static final int canLoop = 2130837591;

		public static final int dividerColor = 2130837654; // 分割线颜色
		public static final int textColorCenter = 2130837904;
		public static final int textColorOut = 2130837905;

		public static final int mcv_arrowColor = 2130837806;
		public static final int mcv_dateTextAppearance = 2130837807;
		public static final int mcv_firstDayOfWeek = 2130837808;
		public static final int mcv_headerTextAppearance = 2130837809;
		public static final int mcv_leftArrowMask = 2130837810;
		public static final int mcv_monthLabels = 2130837811;
		public static final int mcv_rightArrowMask = 2130837812;
		public static final int mcv_selectionColor = 2130837813;
		public static final int mcv_showOtherDates = 2130837814;
		public static final int mcv_tileSize = 2130837815;
		public static final int mcv_weekDayLabels = 2130837816;
		public static final int mcv_weekDayTextAppearance = 2130837817;

		public static final int font = 2130837690;
		public static final int fontProviderAuthority = 2130837693;
		public static final int fontProviderCerts = 2130837694;
		public static final int fontProviderFetchStrategy = 2130837695;
		public static final int fontProviderFetchTimeout = 2130837696;
		public static final int fontProviderPackage = 2130837697;
		public static final int fontProviderQuery = 2130837698;
		public static final int fontStyle = 2130837700;
		public static final int fontWeight = 2130837701;

	}

	public static final class style {
		public static final int AppBaseTheme = 2131689477;
		public static final int TextAppearance_Compat_Notification = 2131689710;
		public static final int TextAppearance_Compat_Notification_Info = 2131689711;
		public static final int TextAppearance_Compat_Notification_Info_Media = 2131689712;
		public static final int TextAppearance_Compat_Notification_Line2 = 2131689713;
		public static final int TextAppearance_Compat_Notification_Line2_Media = 2131689714;
		public static final int TextAppearance_Compat_Notification_Media = 2131689715;
		public static final int TextAppearance_Compat_Notification_Time = 2131689716;
		public static final int TextAppearance_Compat_Notification_Time_Media = 2131689717;
		public static final int TextAppearance_Compat_Notification_Title = 2131689718;
		public static final int TextAppearance_Compat_Notification_Title_Media = 2131689719;
		public static final int Widget_Compat_NotificationActionContainer = 2131689827;
		public static final int Widget_Compat_NotificationActionText = 2131689828;
		public static final int Widget_Support_CoordinatorLayout = 2131689829;
	}

	public static final class string {

		public static final int status_bar_notification_info_overflow = 2131624349;// 通知参数

	}

	public static final class styleable {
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
		public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;
		public static final int CoordinatorLayout_Layout_layout_anchor = 1;
		public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;
		public static final int CoordinatorLayout_Layout_layout_behavior = 3;
		public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
		public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;
		public static final int CoordinatorLayout_Layout_layout_keyline = 6;
		public static final int CoordinatorLayout_keylines = 0;
		public static final int CoordinatorLayout_statusBarBackground = 1;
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
		public static final int WaterWaveProgress_fontSize = 0;
		public static final int WaterWaveProgress_loadingDialog = 1;
		public static final int WaterWaveProgress_maxProgress = 2;
		public static final int WaterWaveProgress_progress = 3;
		public static final int WaterWaveProgress_progress2WaterWidth = 4;
		public static final int WaterWaveProgress_progressBgColor = 5;
		public static final int WaterWaveProgress_progressColor = 6;
		public static final int WaterWaveProgress_progressWidth = 7;
		public static final int WaterWaveProgress_showNumerical = 8;
		public static final int WaterWaveProgress_showProgress = 9;
		public static final int WaterWaveProgress_waterWaveBgColor = 10;
		public static final int WaterWaveProgress_waterWaveColor = 11;
		public static final int WaterWaveProgress_waterWavetextColor = 12;
		public static final int wheelview_dividerColor = 0;
		public static final int wheelview_gravity = 1;
		public static final int wheelview_textColorCenter = 2;
		public static final int wheelview_textColorOut = 3;

		public static final int[] FitChart = { attr.animationMode, attr.backStrokeColor, attr.strokeSize,
				attr.valueStrokeColor };

		public static final int[] CoordinatorLayout = {
        		attr.keylines, 
        		attr.statusBarBackground
    		};
		
	    public static final int[] CoordinatorLayout_Layout = {
        		android.R.attr.layout_gravity, 
        		attr.layout_anchor,
        		attr.layout_anchorGravity, 
        		attr.layout_behavior, 
        		attr.layout_dodgeInsetEdges,
        		attr.layout_insetEdge, 
        		attr.layout_keyline
    		};
		
		/**
		 * EASY SlidingTabs
		 */
		public static final int[] EasySlidingTabs = {
				
	            attr.easyDividerColor,
	            attr.easyDividerPadding,
	            attr.easyIndicatorColor,// int:Tab指示器颜色
	            attr.easyIndicatorDrawable,
	            attr.easyIndicatorHeight,
	            attr.easyScrollOffset,
	            attr.easySelectedTagTextColor,
	            attr.easyShouldExpand,
	            attr.easyTabBackground,
	            attr.easyTabPaddingLeftRight,
	            attr.easyTabTextColor,
	            attr.easyTabTextSize,
	            attr.easyTextAllCaps,
	            attr.easyUnderlineColor,
	            attr.easyUnderlineHeight,
	        };

		public static final int[] GlideHeadImageView = { attr.defaultSrc, attr.filletDegree, attr.imagemode,
				attr.maskshape, attr.memoryCache };
		
		public static final int[] GlideImageView = { attr.defaultSrc, attr.filletDegree, attr.imagemode,
				attr.maskshape, attr.memoryCache };

		public static final int[] CircularFillableLoaders = { attr.cfl_border, attr.cfl_border_width,
				attr.cfl_progress, attr.cfl_wave_amplitude, attr.cfl_wave_color };

		public static final int[] LoadingView = { attr.loadingText, attr.loadingTextAppearance };

		// index 3 is the "progress" attribute, which has no constant in attr
		public static final int[] WaterWaveProgress = { attr.fontSize, attr.loadingDialog,
				attr.maxProgress, 2130837843, attr.progress2WaterWidth, attr.progressBgColor, attr.progressColor,
				attr.progressWidth, attr.showNumerical,
				attr.showProgress,
				attr.waterWaveBgColor, attr.waterWaveColor, attr.waterWavetextColor };

		public static final int[] MainTbButton = { attr.contactColor, attr.contactImage, attr.contactTextColor,
				attr.exceptional, attr.imageText, attr.imageTextSize, attr.noContactColor, attr.noContactImage,
				attr.noContactTextColor };

		public static final int[] CustomProgressBar = { attr.customBackgroundColor, attr.customMax,
				attr.customProgress, attr.customProgressColor, attr.customRadius, attr.intervaProgress,
				attr.intervaProgressColor };

		public static final int[] CircleIndicator = { attr.ci_background, attr.ci_gravity, attr.ci_margin,
				attr.ci_mode, attr.ci_radius, attr.ci_selected_background };

		public static final int[] ConvenientBanner = { attr.canLoop };

		public static final int[] wheelview = { attr.dividerColor, attr.gravity,
				attr.textColorCenter, attr.textColorOut };

		/** MaterialCalendarView
		 *  */
		public static final int[] MaterialCalendarView = {
	            attr.mcv_arrowColor,
	            attr.mcv_dateTextAppearance,
	            attr.mcv_firstDayOfWeek,
	            attr.mcv_headerTextAppearance,
	            attr.mcv_leftArrowMask,
	            attr.mcv_monthLabels,
	            attr.mcv_rightArrowMask,
	            attr.mcv_selectionColor,
	            attr.mcv_showOtherDates,
	            attr.mcv_tileSize,
	            attr.mcv_weekDayLabels,
	            attr.mcv_weekDayTextAppearance
	        };

		public static final int[] FontFamilyFont = new int[] {
	    		16844082,
	    		16844083,
	    		16844095,
	    		2130837690,
	    		2130837700,
	    		2130837701
		};

	    public static final int[] FontFamily = new int[] {
    		2130837693, 
    		2130837694, 
    		2130837695, 
    		2130837696, 
    		2130837697, 
    		2130837698
	};
	}

}
