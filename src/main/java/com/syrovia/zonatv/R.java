package com.syrovia.zonatv;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int fade_in = 2130771996;
    public static final int fade_out = 2130771997;
    public static final int scale_events_in_tv = 2130772002;
    public static final int scale_events_out_tv = 2130772003;
    public static final int scale_in_tv = 2130772004;
    public static final int scale_out_tv = 2130772005;
    public static final int slide_bottom = 2130772006;
    public static final int slide_out_bottom = 2130772007;
    public static final int slide_out_right = 2130772008;
    public static final int slide_right = 2130772009;
  }

  public static final class color {
    private color() {}

    public static final int about_text = 2131099673;
    public static final int about_title = 2131099674;
    public static final int accept_text = 2131099677;
    public static final int backgroundColor = 2131099680;
    public static final int backgroundgPrimary = 2131099685;
    public static final int bg = 2131099686;
    public static final int bgPrimary = 2131099687;
    public static final int black = 2131099688;
    public static final int button_fb_line_login = 2131099699;
    public static final int button_google_line_login = 2131099700;
    public static final int colorAccent = 2131099708;
    public static final int colorPrimary = 2131099709;
    public static final int colorPrimaryDark = 2131099710;
    public static final int comment_bg = 2131099711;
    public static final int cursor_editText = 2131099723;
    public static final int dialog_color = 2131099762;
    public static final int dialog_text = 2131099763;
    public static final int dialog_white_text = 2131099764;
    public static final int drawer_bg = 2131099769;
    public static final int gray = 2131099782;
    public static final int gray_light = 2131099783;
    public static final int gray_line = 2131099784;
    public static final int header_black = 2131099785;
    public static final int image_news_bg = 2131099788;
    public static final int line = 2131099789;
    public static final int mtrl_textinput_default_box_stroke_color = 2131100258;
    public static final int navigation_checked = 2131100263;
    public static final int navigation_default = 2131100264;
    public static final int non_select_dot = 2131100265;
    public static final int orange = 2131100269;
    public static final int profile_bg = 2131100278;
    public static final int purple = 2131100279;
    public static final int rippleColor = 2131100281;
    public static final int select_dot = 2131100288;
    public static final int shadow_home_end = 2131100289;
    public static final int shadow_home_start = 2131100290;
    public static final int switch_activated = 2131100291;
    public static final int switch_normal = 2131100292;
    public static final int textView_box_color = 2131100302;
    public static final int textView_box_select_color = 2131100303;
    public static final int textView_editPro = 2131100304;
    public static final int textView_hint_editPro = 2131100305;
    public static final int textView_hint_layout_editPro = 2131100306;
    public static final int textView_select_text = 2131100307;
    public static final int view_login = 2131100310;
    public static final int view_profile = 2131100311;
    public static final int white = 2131100312;
    public static final int white_bg = 2131100313;
    public static final int white_check = 2131100314;
    public static final int white_latest_bg = 2131100315;
    public static final int white_light = 2131100316;
    public static final int white_top_bg = 2131100317;
    public static final int worldCupColor = 2131100318;
  }

  public static final class dimen {
    private dimen() {}

    public static final int appbar_height = 2131165266;
    public static final int appbar_padding = 2131165267;
    public static final int appbar_padding_top = 2131165268;
    public static final int appcompat_dialog_background_inset = 2131165269;
    public static final int dialog_margin = 2131165333;
    public static final int dialog_text_padding = 2131165334;
    public static final int icon_controller_ph_dimen = 2131165382;
    public static final int icon_controller_ph_padding = 2131165383;
    public static final int icon_controller_ph_padding_ = 2131165384;
    public static final int icon_controller_tv_dimen = 2131165385;
    public static final int icon_controller_tv_padding = 2131165386;
    public static final int selector_height = 2131165798;
    public static final int selector_margin = 2131165799;
    public static final int selector_padding = 2131165800;
    public static final int title_layout_height = 2131165814;
    public static final int title_padding_bottom = 2131165815;
    public static final int title_padding_left = 2131165816;
  }

  public static final class drawable {
    private drawable() {}

    public static final int background_dialog = 2131230808;
    public static final int bg_zona_tv = 2131230809;
    public static final int black_home_cat_background = 2131230810;
    public static final int black_slider_background = 2131230811;
    public static final int button_bg_transparent = 2131230820;
    public static final int button_bg_world_cup = 2131230821;
    public static final int button_google_bg = 2131230822;
    public static final int countries = 2131230842;
    public static final int cursor = 2131230843;
    public static final int google_ic = 2131230931;
    public static final int gradient_player_tv_down = 2131230934;
    public static final int gradient_player_tv_up = 2131230935;
    public static final int ic_back = 2131230936;
    public static final int ic_cast = 2131230937;
    public static final int ic_check = 2131230938;
    public static final int ic_crop = 2131230940;
    public static final int ic_event_24px = 2131230941;
    public static final int ic_exit_video = 2131230942;
    public static final int ic_forward = 2131230943;
    public static final int ic_info = 2131230944;
    public static final int ic_launcher_background = 2131230946;
    public static final int ic_launcher_foreground = 2131230947;
    public static final int ic_list = 2131230948;
    public static final int ic_loading = 2131230949;
    public static final int ic_logo_z = 2131230950;
    public static final int ic_more = 2131230954;
    public static final int ic_play_circle = 2131230959;
    public static final int ic_premium = 2131230960;
    public static final int ic_refresh = 2131230961;
    public static final int ic_replay = 2131230962;
    public static final int ic_settings = 2131230963;
    public static final int ic_share = 2131230964;
    public static final int ic_telegram = 2131230965;
    public static final int krakentv_logo_ico = 2131230966;
    public static final int loading = 2131230967;
    public static final int logo_for_tv = 2131230968;
    public static final int opt = 2131231010;
    public static final int place_holder_cat = 2131231011;
    public static final int progress_animation = 2131231012;
    public static final int ripple_dialog = 2131231013;
    public static final int ripple_options = 2131231014;
    public static final int ripple_player_circle = 2131231015;
    public static final int ripple_player_circle_tv = 2131231016;
    public static final int shape_button_border_selector_gray = 2131231017;
    public static final int shape_button_border_selector_none = 2131231018;
    public static final int shape_selected_events = 2131231019;
    public static final int sl_category_ripp = 2131231020;
    public static final int sl_category_ripp_focused = 2131231021;
    public static final int sl_cha_focused_ripp = 2131231022;
    public static final int sl_cha_ripp = 2131231023;
    public static final int sl_movie_ripp = 2131231024;
    public static final int solid_selector_channels = 2131231025;
    public static final int solid_slector_categorias = 2131231026;
    public static final int tab_background = 2131231027;
    public static final int tab_indicator = 2131231028;
    public static final int tab_indicator_default = 2131231029;
    public static final int tab_indicator_selected = 2131231030;
    public static final int tab_selector = 2131231031;
    public static final int z_logo_tv = 2131231036;
  }

  public static final class font {
    private font() {}

    public static final int poppinsregular = 2131296256;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 2131689472;
    public static final int ic_launcher_adaptive_back = 2131689473;
    public static final int ic_launcher_adaptive_fore = 2131689474;
    public static final int kraken_ico_tv = 2131689475;
  }

  public static final class string {
    private string() {}

    public static final int app_name = 2131886108;
    public static final int default_web_client_id = 2131886136;
    public static final int gcm_defaultSenderId = 2131886201;
    public static final int gmail = 2131886202;
    public static final int google_api_key = 2131886203;
    public static final int google_app_id = 2131886204;
    public static final int google_crash_reporting_api_key = 2131886205;
    public static final int google_storage_bucket = 2131886206;
    public static final int msg_alert_adult = 2131886255;
    public static final int msg_alert_premium = 2131886256;
    public static final int msg_alert_user_code = 2131886257;
    public static final int msg_back_app = 2131886258;
    public static final int network_msg = 2131886295;
    public static final int no_data_found = 2131886296;
    public static final int project_id = 2131886302;
    public static final int web_client_id = 2131886305;
  }

  public static final class style {
    private style() {}

    public static final int ActionBar = 2131951616;
    public static final int AppTheme = 2131951625;
    public static final int BrandedSwitch_control = 2131951887;
    public static final int RobotoTextViewStyle = 2131951957;
    public static final int SplashTheme = 2131952025;
    public static final int WhiteCheck = 2131952363;
    public static final int cursorColor = 2131952712;
    public static final int editText_style = 2131952713;
  }

  public static final class id {
    private id() {}

    public static final int appbar_ph = 2131361875;
    public static final int appbar_tv = 2131361876;
    public static final int bottom_a = 2131361891;
    public static final int btn_cancel = 2131361901;
    public static final int btn_ok = 2131361902;
    public static final int button_refresh_activity = 2131361904;
    public static final int card_view = 2131361909;
    public static final int cast = 2131361911;
    public static final int content_categories = 2131361942;
    public static final int content_home = 2131361943;
    public static final int crop = 2131361949;
    public static final int cursorLayout = 2131361951;
    public static final int customToolbar = 2131361954;
    public static final int desc_category = 2131361964;
    public static final int dialog_message = 2131361971;
    public static final int edtCode = 2131361997;
    public static final int eventViewPager = 2131362004;
    public static final int exitImageView = 2131362005;
    public static final int exo_duration = 2131362019;
    public static final int exo_ffwd = 2131362023;
    public static final int exo_pause = 2131362034;
    public static final int exo_play = 2131362035;
    public static final int exo_position = 2131362038;
    public static final int exo_progress = 2131362040;
    public static final int exo_rew = 2131362043;
    public static final int flags = 2131362072;
    public static final int global_appbar_content_back_ph = 2131362081;
    public static final int global_appbar_content_name_ph = 2131362082;
    public static final int global_appbar_content_name_tv = 2131362083;
    public static final int global_appbar_content_ph = 2131362084;
    public static final int global_appbar_content_tv = 2131362085;
    public static final int gridViewEvents = 2131362089;
    public static final int gridViewOptions = 2131362090;
    public static final int home_btn_ocult_tv = 2131362099;
    public static final int home_ocult_ph = 2131362100;
    public static final int image = 2131362109;
    public static final int imageViewLogo = 2131362110;
    public static final int image_cat = 2131362111;
    public static final int imgEvents = 2131362112;
    public static final int imgTeamOne = 2131362113;
    public static final int imgTeamTwo = 2131362114;
    public static final int internet = 2131362118;
    public static final int layoutAction = 2131362131;
    public static final int linearLayout3 = 2131362139;
    public static final int linearLayout_google_login = 2131362140;
    public static final int loader = 2131362143;
    public static final int loading = 2131362144;
    public static final int loadingRoot = 2131362145;
    public static final int logoLayout = 2131362146;
    public static final int lyAction = 2131362147;
    public static final int lyCategory = 2131362148;
    public static final int lyEvents = 2131362149;
    public static final int lyLogo = 2131362150;
    public static final int mask = 2131362151;
    public static final int menuInfo = 2131362177;
    public static final int menuShare = 2131362178;
    public static final int menuTelegram = 2131362179;
    public static final int more_app = 2131362190;
    public static final int new_events = 2131362226;
    public static final int nombre_canal = 2131362229;
    public static final int not_active = 2131362233;
    public static final int opcion = 2131362241;
    public static final int opcion_text = 2131362242;
    public static final int playerView = 2131362258;
    public static final int playlist_server_1 = 2131362259;
    public static final int playlist_server_2 = 2131362260;
    public static final int recycler = 2131362268;
    public static final int recyclerPhone = 2131362269;
    public static final int recycler_categorias = 2131362270;
    public static final int recycler_options = 2131362271;
    public static final int recycler_ph = 2131362272;
    public static final int recycler_ph_back = 2131362273;
    public static final int refreshRoot = 2131362274;
    public static final int rlEvents = 2131362281;
    public static final int rootLayout = 2131362282;
    public static final int settingsVideoBack = 2131362308;
    public static final int settingsVideoContent = 2131362309;
    public static final int settings_of_stream = 2131362310;
    public static final int settings_quality = 2131362311;
    public static final int settings_servers = 2131362312;
    public static final int settings_video_back = 2131362313;
    public static final int settings_video_content = 2131362314;
    public static final int settings_video_content_options = 2131362315;
    public static final int settings_video_content_servers = 2131362316;
    public static final int settings_video_quality_var = 2131362317;
    public static final int settings_video_server = 2131362318;
    public static final int settings_video_server_icon_1 = 2131362319;
    public static final int settings_video_server_icon_2 = 2131362320;
    public static final int settings_video_server_var = 2131362321;
    public static final int tabLayout = 2131362363;
    public static final int text_cat = 2131362389;
    public static final int titleToolBar = 2131362403;
    public static final int title_category = 2131362404;
    public static final int toolbar = 2131362407;
    public static final int tvEventDate = 2131362419;
    public static final int tvEventHour = 2131362420;
    public static final int tvTeamOne = 2131362421;
    public static final int tvTeamoTwo = 2131362422;
    public static final int txtCategories = 2131362423;
    public static final int txtEvents = 2131362424;
    public static final int txtUserCode = 2131362425;
    public static final int txtVersion = 2131362426;
    public static final int txt_title = 2131362427;
    public static final int videoOptions = 2131362434;
    public static final int video_text_canal_category = 2131362436;
    public static final int video_text_canal_name = 2131362437;
    public static final int viewPagerEvents = 2131362438;
    public static final int webView = 2131362446;
    public static final int zActionBar = 2131362457;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_channel = 2131558428;
    public static final int activity_channel_two = 2131558429;
    public static final int activity_events = 2131558430;
    public static final int activity_home = 2131558431;
    public static final int activity_home_tv = 2131558432;
    public static final int activity_sign_in = 2131558433;
    public static final int activity_splash = 2131558434;
    public static final int activity_video_phone = 2131558435;
    public static final int activity_video_tv = 2131558436;
    public static final int activity_web_player = 2131558437;
    public static final int dialog_custom = 2131558456;
    public static final int item_category = 2131558468;
    public static final int item_category_list = 2131558469;
    public static final int row_categories = 2131558533;
    public static final int row_channels = 2131558534;
    public static final int row_events = 2131558535;
    public static final int row_movies = 2131558536;
    public static final int row_new_events = 2131558537;
    public static final int row_opciones_category = 2131558538;
    public static final int row_slider_item = 2131558539;
    public static final int row_toolbar = 2131558540;
    public static final int view_controller_phone = 2131558561;
    public static final int x_controller_tv = 2131558562;
    public static final int x_settings_video_options = 2131558563;
    public static final int x_settings_video_options_servers = 2131558564;
    public static final int z_internet = 2131558565;
    public static final int z_loading = 2131558566;
    public static final int ztv_action_bar = 2131558567;
  }

  public static final class menu {
    private menu() {}

    public static final int menu = 2131623938;
  }
}
