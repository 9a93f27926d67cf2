package com.renvoria.cameralibrary;

public final class R {
	public static final class attr {
		/** 从xml文件读取的自定义属性 */
		public static final int focus_fail_id = 0x7f0200b7;
		public static final int focus_focusing_id = 0x7f0200b8;
		public static final int focus_success_id = 0x7f0200b9;
		public static final int animat_id = 0x7f020030;
	}
	public static final class string {
        public static final int Files = 0x7f0e000d;
        public static final int Image = 0x7f0e000f;
        public static final int Thumbnail = 0x7f0e001e;
        public static final int Video = 0x7f0e001f;
        public static final int action_settings = 0x7f0e0042;
        public static final int album_enter_select = 0x7f0e004a;
        public static final int album_message = 0x7f0e004b;
        public static final int album_phoot_select_all = 0x7f0e004c;
        public static final int album_phoot_unselect_all = 0x7f0e004d;
        public static final int album_photo_select_tip = 0x7f0e004e;
        public static final int album_title = 0x7f0e004f;
        public static final int api_cancel = 0x7f0e0051;
        public static final int app_name = 0x7f0e0052;
        public static final int common_cut = 0x7f0e0069;
        public static final int common_delete = 0x7f0e006a;
        public static final int common_edit = 0x7f0e006b;
        public static final int hello_world = 0x7f0e00bc;
        public static final int pgcommon_share = 0x7f0e010d;
	}
	public static final class style {
        public static final int AppBaseTheme = 0x7f0f0005;
        public static final int AppTheme = 0x7f0f0006;
        public static final int CheckBoxStyle = 0x7f0f00a0;
        public static final int video_detail_player = 0x7f0f016d;
        public static final int video_detail_player_bottom_btn = 0x7f0f016e;

    }
	public static final class dimen {
		public static final int activity_horizontal_margin = 0x7f05004b;
		public static final int activity_vertical_margin = 0x7f05004c;
        public static final int album_header_bar_height = 0x7f05004d;
        public static final int album_header_btn_width = 0x7f05004e;
        public static final int album_rooter_bar_height = 0x7f05004f;
        public static final int album_rooter_bar_text_size = 0x7f050050;
        public static final int bottom_bar_height = 0x7f050051;
        public static final int shutter_bottom_size = 0x7f050085;
        public static final int thumbnail_imageview_size = 0x7f0500af;
        public static final int title_view_left_back_padding_left = 0x7f0500b0;
        public static final int title_view_left_back_padding_right = 0x7f0500b1;
        public static final int top_menu_bar_height = 0x7f0500ba;
        public static final int video_bottom_bar_height = 0x7f0500bd;
        public static final int videodetails_textsize_time = 0x7f0500be;
    }

    public static final class id {
		public static final int action_settings = 0x7f070020;
        public static final int btnVideoPlayOrPause = 0x7f070053;
        /** 预览控件 */
        public static final int cameraView = 0x7f070069;
		public static final int checkbox = 0x7f07007f;
        /** 自定义对焦的View */
        public static final int focusImageView = 0x7f0700d9;
        public static final int image = 0x7f07011d;
		public static final int imgThumbnail = 0x7f070126;
        public static final int llVideoDetailPlayerBottom = 0x7f070153;
        public static final int loading = 0x7f070158;
        public static final int recordInfo = 0x7f0701b8;
        public static final int sbVideoDetailPlayer = 0x7f0701cc;
		public static final int tempImageView = 0x7f07022b;
        public static final int tvVideoPlayRemainTime = 0x7f070329;
        public static final int tvVideoPlayTime = 0x7f07032a;
        public static final int videoPlayerView = 0x7f070339;
        public static final int videoicon = 0x7f07033a;
		/** 水印 */
        public static final int waterMark = 0x7f07034a;
        public static final int zoomSeekBar = 0x7f070364;
    }
	public static final class drawable {
        public static final int albumset_preselected = 0x7f060053;
        public static final int albumset_selected = 0x7f060054;
        public static final int btn_play_vedio = 0x7f060061;
        public static final int btn_play_vedio_b = 0x7f060062;
        /** 失败图标 */
        public static final int focus_focus_failed = 0x7f060078;
        /** 成功图标 */
        public static final int focus_focused = 0x7f060079;
        /** 对焦中图标 */
        public static final int focus_focusing = 0x7f06007a;
        public static final int gg_ic_video_play = 0x7f06007e;
        public static final int gg_ic_video_play_on = 0x7f06007f;
        public static final int ic_error = 0x7f060092;
        public static final int ic_launcher = 0x7f060096;
        public static final int ic_stub = 0x7f060097;
        public static final int icon_rec = 0x7f06009c;
        public static final int picture_setting_album_checkbox = 0x7f0600b4;
        public static final int progressbar_bg = 0x7f0600b7;
        public static final int progressbar_thumb_record_mix = 0x7f0600b8;
        public static final int thumb_guide_tips_new = 0x7f060112;
        public static final int video_detail_player_pause = 0x7f060118;
        public static final int video_detail_player_start = 0x7f060119;
        public static final int video_pause_bg = 0x7f06011b;
        public static final int video_player_bg = 0x7f06011c;
    }
	public static final class color {
        public static final int album_item_bg = 0x7f04001b;
        public static final int common_text_yellow = 0x7f04003f;
        public static final int common_title_bg = 0x7f040040;
        public static final int common_title_text = 0x7f040041;
        public static final int main_menu_bg = 0x7f040053;
        public static final int primary_title_text_color = 0x7f04006c;
        public static final int video_playter_bg = 0x7f0400a2;
    }
	public static final class styleable {
		/** Attributes that can be used with a FocusImageView.

       <p>Includes the following attributes:</p>

       <table>
       <colgroup align="left" />
       <colgroup align="left" />
       <tr><th>Attribute</th><th>Description</th></tr>

       <tr><td><code>{@link #FocusImageView_focus_fail_id com.renvoria.cameralibrary:focus_fail_id}</code></td><td>自定义的对焦属性</td></tr>
       </table>
       @see #FocusImageView_focus_fail_id
       @see #FocusImageView_focus_focusing_id
       @see #FocusImageView_focus_success_id
      */
		public static final int[] FocusImageView = {
                0x7f0200b7, 0x7f0200b8, 0x7f0200b9
        };
		/**
          <p>This symbol is the offset where the {@link com.renvoria.cameralibrary.R.attr#focus_fail_id}
          attribute's value can be found in the {@link #FocusImageView} array.
          @attr name com.renvoria.cameralibrary:focus_fail_id
        */
		public static final int FocusImageView_focus_fail_id = 0;
		/**
          <p>This symbol is the offset where the {@link com.renvoria.cameralibrary.R.attr#focus_focusing_id}
          attribute's value can be found in the {@link #FocusImageView} array.
          @attr name com.renvoria.cameralibrary:focus_focusing_id
        */
		public static final int FocusImageView_focus_focusing_id = 1;
		/**
          <p>This symbol is the offset where the {@link com.renvoria.cameralibrary.R.attr#focus_success_id}
          attribute's value can be found in the {@link #FocusImageView} array.
          @attr name com.renvoria.cameralibrary:focus_success_id
		*/
		public static final int FocusImageView_focus_success_id = 2;


		public static final int[] TempImageView = {
		0x7f020030
		};
		/**
		<p>This symbol is the offset where the {@link com.renvoria.cameralibrary.R.attr#animat_id}
		attribute's value can be found in the {@link #TempImageView} array.
		@attr name com.renvoria.cameralibrary:animat_id
          */
		public static final int TempImageView_animat_id = 0;
	};
	public static final class menu {
		public static final int main=0x7f0a0000;
	}
	public static final class layout {
		public static final int activity_main=0x7f090029;
		public static final int cameracontainer=0x7f09004c;
        public static final int item_album_grid = 0x7f09005f;
        public static final int item_album_pager = 0x7f090060;
        public static final int video_bottom_bar = 0x7f0900ad;
	}
	public static final class anim {
        /** 对焦控件*/
        public static final int focusview_show = 0x7f01000f;
		public static final int tempview_show = 0x7f010012;

	}
}
