package elmelio.reversi;

public final class R {

	/** attribute resources.
	*/
	public static final class attr {
		public static final int adSize = 0x7f010000;
		public static final int adUnitId = 0x7f010001;
		public static final int cameraBearing = 0x7f010003;
		public static final int cameraTargetLat = 0x7f010004;
		public static final int cameraTargetLng = 0x7f010005;
		public static final int cameraTilt = 0x7f010006;
		public static final int cameraZoom = 0x7f010007;
		public static final int mapType = 0x7f010002;
		public static final int uiCompass = 0x7f010008;
		public static final int uiRotateGestures = 0x7f010009;
		public static final int uiScrollGestures = 0x7f01000a;
		public static final int uiTiltGestures = 0x7f01000b;
		public static final int uiZoomControls = 0x7f01000c;
		public static final int uiZoomGestures = 0x7f01000d;
		public static final int useViewLifecycle = 0x7f01000e;
		public static final int zOrderOnTop = 0x7f01000f;
	}

	/** color resources.
	*/
	public static final class color {
		public static final int common_action_bar_splitter = 0x7f050009;
		public static final int common_signin_btn_dark_text_default = 0x7f050000;
		public static final int common_signin_btn_dark_text_disabled = 0x7f050002;
		public static final int common_signin_btn_dark_text_focused = 0x7f050003;
		public static final int common_signin_btn_dark_text_pressed = 0x7f050001;
		public static final int common_signin_btn_default_background = 0x7f050008;
		public static final int common_signin_btn_light_text_default = 0x7f050004;
		public static final int common_signin_btn_light_text_disabled = 0x7f050006;
		public static final int common_signin_btn_light_text_focused = 0x7f050007;
		public static final int common_signin_btn_light_text_pressed = 0x7f050005;
		public static final int common_signin_btn_text_dark = 0x7f05000a;
		public static final int common_signin_btn_text_light = 0x7f05000b;
	}

	/** drawable resources.
	*/
	public static final class drawable {
		public static final int ad_large_reversi = 0x7f020000;
		public static final int ad_triangles = 0x7f020001;
		public static final int app_icon_72 = 0x7f020002;
		public static final int b22000000 = 0x7f020003;
		public static final int b55000000 = 0x7f020004;
		public static final int back_toolbar_transparent = 0x7f020005;
		public static final int back_toolbar_white = 0x7f020006;
		public static final int back_transparent = 0x7f020007;
		public static final int bg_pattern_1 = 0x7f020008;
		public static final int bg_pattern_1_repeat = 0x7f020009;
		public static final int bkg_control_box = 0x7f02000a;
		public static final int black_disc = 0x7f02000b;
		public static final int black_disc_shade = 0x7f02000c;
		public static final int btn_cancel = 0x7f02000d;
		public static final int button_1 = 0x7f02000e;
		public static final int button_2 = 0x7f02000f;
		public static final int cell = 0x7f020010;
		public static final int circle = 0x7f020011;
		public static final int common_signin_btn_icon_dark = 0x7f020012;
		public static final int common_signin_btn_icon_disabled_dark = 0x7f020013;
		public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020014;
		public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020015;
		public static final int common_signin_btn_icon_disabled_light = 0x7f020016;
		public static final int common_signin_btn_icon_focus_dark = 0x7f020017;
		public static final int common_signin_btn_icon_focus_light = 0x7f020018;
		public static final int common_signin_btn_icon_light = 0x7f020019;
		public static final int common_signin_btn_icon_normal_dark = 0x7f02001a;
		public static final int common_signin_btn_icon_normal_light = 0x7f02001b;
		public static final int common_signin_btn_icon_pressed_dark = 0x7f02001c;
		public static final int common_signin_btn_icon_pressed_light = 0x7f02001d;
		public static final int common_signin_btn_text_dark = 0x7f02001e;
		public static final int common_signin_btn_text_disabled_dark = 0x7f02001f;
		public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020020;
		public static final int common_signin_btn_text_disabled_focus_light = 0x7f020021;
		public static final int common_signin_btn_text_disabled_light = 0x7f020022;
		public static final int common_signin_btn_text_focus_dark = 0x7f020023;
		public static final int common_signin_btn_text_focus_light = 0x7f020024;
		public static final int common_signin_btn_text_light = 0x7f020025;
		public static final int common_signin_btn_text_normal_dark = 0x7f020026;
		public static final int common_signin_btn_text_normal_light = 0x7f020027;
		public static final int common_signin_btn_text_pressed_dark = 0x7f020028;
		public static final int common_signin_btn_text_pressed_light = 0x7f020029;
		public static final int content = 0x7f02002a;
		public static final int custom_button = 0x7f02002b;
		public static final int custom_left_button = 0x7f02002c;
		public static final int custom_red_button = 0x7f02002d;
		public static final int custom_right_button = 0x7f02002e;
		public static final int custom_toolbar_button = 0x7f02002f;
		public static final int dashboard = 0x7f020030;
		public static final int empty_avatar = 0x7f020031;
		public static final int extended_old_paper = 0x7f020032;
		public static final int fight = 0x7f020033;
		public static final int finger_tap = 0x7f020034;
		public static final int green_background = 0x7f020035;
		public static final int green_background_repeat = 0x7f020036;
		public static final int green_canvas = 0x7f020037;
		public static final int green_header = 0x7f020038;
		public static final int green_header2 = 0x7f020039;
		public static final int green_header3 = 0x7f02003a;
		public static final int ic_achievement = 0x7f02003b;
		public static final int ic_avatar = 0x7f02003c;
		public static final int ic_back = 0x7f02003d;
		public static final int ic_buy = 0x7f02003e;
		public static final int ic_cancel = 0x7f02003f;
		public static final int ic_chat = 0x7f020040;
		public static final int ic_copy = 0x7f020041;
		public static final int ic_draw = 0x7f020042;
		public static final int ic_forward = 0x7f020043;
		public static final int ic_go_back = 0x7f020044;
		public static final int ic_help = 0x7f020045;
		public static final int ic_hint = 0x7f020046;
		public static final int ic_launcher = 0x7f020047;
		public static final int ic_leaderboard = 0x7f020048;
		public static final int ic_move = 0x7f020049;
		public static final int ic_next = 0x7f02004a;
		public static final int ic_ok = 0x7f02004b;
		public static final int ic_play_icon = 0x7f02004c;
		public static final int ic_plusone_medium_off_client = 0x7f02004d;
		public static final int ic_plusone_small_off_client = 0x7f02004e;
		public static final int ic_plusone_standard_off_client = 0x7f02004f;
		public static final int ic_plusone_tall_off_client = 0x7f020050;
		public static final int ic_previous = 0x7f020051;
		public static final int ic_refresh = 0x7f020052;
		public static final int ic_save = 0x7f020053;
		public static final int ic_settings_icon = 0x7f020054;
		public static final int ic_smile = 0x7f020055;
		public static final int ic_smile_green = 0x7f020056;
		public static final int ic_sorrow = 0x7f020057;
		public static final int ic_sorrow_red = 0x7f020058;
		public static final int ic_star = 0x7f020059;
		public static final int ic_stats = 0x7f02005a;
		public static final int ic_surrender = 0x7f02005b;
		public static final int ic_to_left = 0x7f02005c;
		public static final int ic_to_right = 0x7f02005d;
		public static final int ic_toolbar = 0x7f02005e;
		public static final int ic_undo = 0x7f02005f;
		public static final int invitations = 0x7f020060;
		public static final int invite = 0x7f020061;
		public static final int left = 0x7f020062;
		public static final int left_30 = 0x7f020063;
		public static final int left_50 = 0x7f020064;
		public static final int match_opponent = 0x7f020065;
		public static final int menu = 0x7f020066;
		public static final int menu_dialog_button = 0x7f020067;
		public static final int message_box = 0x7f020068;
		public static final int old_plank = 0x7f020069;
		public static final int red_button_1 = 0x7f02006a;
		public static final int red_button_2 = 0x7f02006b;
		public static final int reversed_wooden_toolbar = 0x7f02006c;
		public static final int right_30 = 0x7f02006d;
		public static final int right_50 = 0x7f02006e;
		public static final int selected_cell = 0x7f02006f;
		public static final int selected_cell2 = 0x7f020070;
		public static final int selected_cell_2 = 0x7f020071;
		public static final int skin_sample_a = 0x7f020072;
		public static final int skin_sample_b = 0x7f020073;
		public static final int toolbar = 0x7f020074;
		public static final int white_disc = 0x7f020075;
		public static final int white_disc_shade = 0x7f020076;
		public static final int wooden_splash_960x640 = 0x7f020077;
		public static final int wooden_splash_vertical_960x640 = 0x7f020078;
		public static final int wooden_toolbar = 0x7f020079;
	}

	/** id resources.
	*/
	public static final class id {
		public static final int BaseDebutesPanel = 0x7f060023;
		public static final int ButtonReset = 0x7f060038;
		public static final int DebutesPanel = 0x7f060022;
		public static final int LoadGamePanel = 0x7f06003c;
		public static final int PuzzlesPanel = 0x7f060025;
		public static final int adMobView = 0x7f060045;
		public static final int blackScores = 0x7f060041;
		public static final int boardContainer = 0x7f060012;
		public static final int boardSizeDesc = 0x7f060026;
		public static final int boardSizeMaxValue = 0x7f06002a;
		public static final int boardSizeMinValue = 0x7f060028;
		public static final int boardSizeSeekBar = 0x7f060027;
		public static final int boxDontShowAgain = 0x7f06000c;
		public static final int btnAchievements = 0x7f06005b;
		public static final int btnAvatar = 0x7f06005a;
		public static final int btnCancel = 0x7f06000f;
		public static final int btnChat = 0x7f06004b;
		public static final int btnCopy = 0x7f06001f;
		public static final int btnDescription = 0x7f06005d;
		public static final int btnDownload = 0x7f06000e;
		public static final int btnLeaderboard = 0x7f06005c;
		public static final int btnMenu = 0x7f06004e;
		public static final int btnMove = 0x7f06001e;
		public static final int btnNewGame = 0x7f060047;
		public static final int btnProposeDraw = 0x7f06004a;
		public static final int btnRematch = 0x7f060048;
		public static final int btnRemove = 0x7f060020;
		public static final int btnSettings = 0x7f06004d;
		public static final int btnSurrender = 0x7f060049;
		public static final int btnUndo = 0x7f06004c;
		public static final int buttonsContainer = 0x7f06004f;
		public static final int chatContainer = 0x7f060016;
		public static final int chatLine1 = 0x7f060017;
		public static final int chatLine2 = 0x7f060018;
		public static final int chatLine3 = 0x7f060019;
		public static final int country = 0x7f060063;
		public static final int debutMoves = 0x7f060010;
		public static final int debutTitle = 0x7f060011;
		public static final int dialogButtonA = 0x7f06001a;
		public static final int dialogButtonB = 0x7f06001b;
		public static final int dialogButtonCancel = 0x7f060024;
		public static final int dialogButtonInvitations = 0x7f060060;
		public static final int dialogButtonInviteFriend = 0x7f06005f;
		public static final int dialogButtonMatchOpponent = 0x7f06005e;
		public static final int dialogButtonOK = 0x7f060009;
		public static final int dialogButtonOffline = 0x7f060061;
		public static final int dialogButtonOnline = 0x7f060058;
		public static final int dialogButtonResults = 0x7f060069;
		public static final int dialogButtonRevenge = 0x7f060068;
		public static final int dialogButtonSkinA = 0x7f06001c;
		public static final int dialogButtonSkinB = 0x7f06001d;
		public static final int difficultyDesc = 0x7f06002b;
		public static final int difficultyLevel = 0x7f06002e;
		public static final int difficultyMaxValue = 0x7f06002d;
		public static final int difficultyMinValue = 0x7f06002c;
		public static final int difficultySeekBar = 0x7f060029;
		public static final int enableHintBox = 0x7f060031;
		public static final int enableUndoBox = 0x7f060032;
		public static final int fullName = 0x7f060062;
		public static final int gameBoard = 0x7f060044;
		public static final int header = 0x7f060014;
		public static final int highlightCellsBox = 0x7f060033;
		public static final int hintImage = 0x7f06000a;
		public static final int hybrid = 0x7f060004;
		public static final int imgAvatar = 0x7f060064;
		public static final int isSinglePlayerBox = 0x7f06002f;
		public static final int leftImage = 0x7f06003e;
		public static final int levelView = 0x7f060043;
		public static final int linearLayout = 0x7f06000d;
		public static final int linkChooseSkin = 0x7f060037;
		public static final int mainToolbar = 0x7f060046;
		public static final int markLastMoveBox = 0x7f060030;
		public static final int menuButton1 = 0x7f060050;
		public static final int menuButton2 = 0x7f060051;
		public static final int menuButton3 = 0x7f060052;
		public static final int menuButton4 = 0x7f060053;
		public static final int menuButton5 = 0x7f060054;
		public static final int menuButton6 = 0x7f060055;
		public static final int menuButton7 = 0x7f060056;
		public static final int message = 0x7f06000b;
		public static final int message_left = 0x7f060007;
		public static final int message_right = 0x7f060008;
		public static final int none = 0x7f060000;
		public static final int normal = 0x7f060001;
		public static final int parentalControlBox = 0x7f060036;
		public static final int playSoundsBox = 0x7f060035;
		public static final int progressBar = 0x7f06006a;
		public static final int puzzleDescription = 0x7f060015;
		public static final int puzzlesParent = 0x7f060013;
		public static final int rightImage = 0x7f06003f;
		public static final int satellite = 0x7f060002;
		public static final int scores = 0x7f06003a;
		public static final int scoresGadgetView = 0x7f06003d;
		public static final int scores_table = 0x7f060039;
		public static final int settingsContainer = 0x7f060021;
		public static final int showBoardFrameBox = 0x7f060034;
		public static final int singlePlayerBox = 0x7f060057;
		public static final int statContainer = 0x7f060065;
		public static final int statDescription = 0x7f060066;
		public static final int statValues = 0x7f060067;
		public static final int statsGridView = 0x7f06003b;
		public static final int terrain = 0x7f060003;
		public static final int text_content = 0x7f060006;
		public static final int timeView = 0x7f060042;
		public static final int title = 0x7f060005;
		public static final int toolbar = 0x7f060059;
		public static final int whiteScores = 0x7f060040;
	}

	/** integer resources.
	*/
	public static final class integer {
		public static final int google_play_services_version = 0x7f080000;
	}

	/** layout resources.
	*/
	public static final class layout {
		public static final int about_dialog = 0x7f030000;
		public static final int app_ad_dialog = 0x7f030001;
		public static final int board_game_debut = 0x7f030002;
		public static final int board_game_puzzle = 0x7f030003;
		public static final int chat_dialog = 0x7f030004;
		public static final int choose_skin_dialog = 0x7f030005;
		public static final int compose_board_game = 0x7f030006;
		public static final int custom_settings_dialog = 0x7f030007;
		public static final int double_button_dialog = 0x7f030008;
		public static final int game_debutes_dialog = 0x7f030009;
		public static final int game_puzzles_dialog = 0x7f03000a;
		public static final int game_settings_dialog = 0x7f03000b;
		public static final int game_stats_dialog = 0x7f03000c;
		public static final int hint_dialog = 0x7f03000d;
		public static final int load_board_game_dialog = 0x7f03000e;
		public static final int main = 0x7f03000f;
		public static final int menu_dialog = 0x7f030010;
		public static final int new_board_game_dialog = 0x7f030011;
		public static final int new_online_game_dialog = 0x7f030012;
		public static final int personal_info_dialog = 0x7f030013;
		public static final int results_dialog = 0x7f030014;
		public static final int single_button_dialog = 0x7f030015;
		public static final int text_input_dialog = 0x7f030016;
		public static final int waiting_dialog = 0x7f030017;
	}

	/** raw resources.
	*/
	public static final class raw {
		public static final int sound_block = 0x7f040000;
		public static final int sound_break = 0x7f040001;
		public static final int sound_connect = 0x7f040002;
		public static final int sound_draw = 0x7f040003;
		public static final int sound_drop = 0x7f040004;
		public static final int sound_heartbeat = 0x7f040005;
		public static final int sound_lost = 0x7f040006;
		public static final int sound_new = 0x7f040007;
		public static final int sound_paper_shift = 0x7f040008;
		public static final int sound_slice = 0x7f040009;
		public static final int sound_upgrade = 0x7f04000a;
		public static final int sound_win = 0x7f04000b;
		public static final int sound_win2 = 0x7f04000c;
		public static final int sound_wooden_figure = 0x7f04000d;
		public static final int sound_wooden_figure_2 = 0x7f04000e;
	}

	/** string resources.
	*/
	public static final class string {
		public static final int achievement_advanced_player = 0x7f070113;
		public static final int achievement_beginner = 0x7f070112;
		public static final int achievement_experienced_player = 0x7f070114;
		public static final int achievement_profesional_player = 0x7f070116;
		public static final int achievement_strong_player = 0x7f070115;
		public static final int app_id = 0x7f070111;
		public static final int app_name = 0x7f070110;
		public static final int auth_client_needs_enabling_title = 0x7f070015;
		public static final int auth_client_needs_installation_title = 0x7f070016;
		public static final int auth_client_needs_update_title = 0x7f070017;
		public static final int auth_client_play_services_err_notification_msg = 0x7f070018;
		public static final int auth_client_requested_by_msg = 0x7f070019;
		public static final int auth_client_using_bad_version_title = 0x7f070014;
		public static final int common_google_play_services_enable_button = 0x7f070006;
		public static final int common_google_play_services_enable_text = 0x7f070005;
		public static final int common_google_play_services_enable_title = 0x7f070004;
		public static final int common_google_play_services_install_button = 0x7f070003;
		public static final int common_google_play_services_install_text_phone = 0x7f070001;
		public static final int common_google_play_services_install_text_tablet = 0x7f070002;
		public static final int common_google_play_services_install_title = 0x7f070000;
		public static final int common_google_play_services_invalid_account_text = 0x7f07000c;
		public static final int common_google_play_services_invalid_account_title = 0x7f07000b;
		public static final int common_google_play_services_network_error_text = 0x7f07000a;
		public static final int common_google_play_services_network_error_title = 0x7f070009;
		public static final int common_google_play_services_unknown_issue = 0x7f07000d;
		public static final int common_google_play_services_unsupported_date_text = 0x7f070010;
		public static final int common_google_play_services_unsupported_text = 0x7f07000f;
		public static final int common_google_play_services_unsupported_title = 0x7f07000e;
		public static final int common_google_play_services_update_button = 0x7f070011;
		public static final int common_google_play_services_update_text = 0x7f070008;
		public static final int common_google_play_services_update_title = 0x7f070007;
		public static final int common_signin_button_text = 0x7f070012;
		public static final int common_signin_button_text_long = 0x7f070013;
		public static final int gamehelper_app_misconfigured = 0x7f07001b;
		public static final int gamehelper_license_failed = 0x7f07001c;
		public static final int gamehelper_sign_in_failed = 0x7f07001a;
		public static final int gamehelper_unknown_error = 0x7f07001d;
		public static final int leaderboard_leaders_by_score = 0x7f070117;
		public static final int leaderboard_leaders_by_wins = 0x7f070118;
		public static final int term_Message_remove_ads = 0x7f0700b5;
		public static final int term_about_application = 0x7f07005b;
		public static final int term_about_author = 0x7f07005d;
		public static final int term_about_header = 0x7f07005a;
		public static final int term_about_version = 0x7f07005c;
		public static final int term_app_american_checkers = 0x7f07001f;
		public static final int term_app_checkers = 0x7f07001e;
		public static final int term_app_chess = 0x7f070022;
		public static final int term_app_christmass_chess = 0x7f070023;
		public static final int term_app_corners = 0x7f070026;
		public static final int term_app_dots_game = 0x7f070024;
		public static final int term_app_international_checkers = 0x7f070021;
		public static final int term_app_russian_checkers = 0x7f070020;
		public static final int term_app_triangles = 0x7f070025;
		public static final int term_button_about = 0x7f07002b;
		public static final int term_button_accept = 0x7f07002f;
		public static final int term_button_accept_draw = 0x7f0700c2;
		public static final int term_button_cancel = 0x7f07002e;
		public static final int term_button_chat = 0x7f0700e7;
		public static final int term_button_copy = 0x7f070089;
		public static final int term_button_download = 0x7f070105;
		public static final int term_button_draw = 0x7f0700d7;
		public static final int term_button_go_back = 0x7f07008b;
		public static final int term_button_hint = 0x7f0700ae;
		public static final int term_button_menu = 0x7f07008e;
		public static final int term_button_move = 0x7f070088;
		public static final int term_button_move_next = 0x7f0700a5;
		public static final int term_button_move_previous = 0x7f0700a4;
		public static final int term_button_new_game = 0x7f070028;
		public static final int term_button_offline = 0x7f0700b2;
		public static final int term_button_ok = 0x7f07002d;
		public static final int term_button_online = 0x7f0700b1;
		public static final int term_button_online_invitations = 0x7f0700b7;
		public static final int term_button_online_invite_friend = 0x7f0700b6;
		public static final int term_button_online_match_opponent = 0x7f0700b8;
		public static final int term_button_openings = 0x7f070095;
		public static final int term_button_play = 0x7f070027;
		public static final int term_button_quit = 0x7f0700a6;
		public static final int term_button_refresh = 0x7f07008d;
		public static final int term_button_reject = 0x7f0700d6;
		public static final int term_button_rematch = 0x7f0700d3;
		public static final int term_button_remove = 0x7f07008a;
		public static final int term_button_revenge = 0x7f0700d4;
		public static final int term_button_review = 0x7f07002c;
		public static final int term_button_save = 0x7f0700fb;
		public static final int term_button_settings = 0x7f07002a;
		public static final int term_button_start_game = 0x7f07008c;
		public static final int term_button_stats = 0x7f070030;
		public static final int term_button_stats_reset = 0x7f0700a9;
		public static final int term_button_undo = 0x7f070029;
		public static final int term_button_undo_description = 0x7f0700b0;
		public static final int term_button_yes = 0x7f0700ea;
		public static final int term_chat_header = 0x7f0700e8;
		public static final int term_chess_piece_bishop = 0x7f0700e0;
		public static final int term_chess_piece_king = 0x7f0700dd;
		public static final int term_chess_piece_knight = 0x7f0700e1;
		public static final int term_chess_piece_pawn = 0x7f0700e2;
		public static final int term_chess_piece_queen = 0x7f0700de;
		public static final int term_chess_piece_rook = 0x7f0700df;
		public static final int term_choose_composition = 0x7f0700fd;
		public static final int term_choose_game_black_move = 0x7f070099;
		public static final int term_choose_game_header = 0x7f070096;
		public static final int term_choose_game_no_games = 0x7f07009a;
		public static final int term_choose_game_saved = 0x7f070097;
		public static final int term_choose_game_white_move = 0x7f070098;
		public static final int term_composition_black_begin = 0x7f070100;
		public static final int term_composition_incorrect_move = 0x7f070101;
		public static final int term_composition_solved = 0x7f0700fe;
		public static final int term_composition_what_to_do = 0x7f070083;
		public static final int term_composition_white_begin = 0x7f0700ff;
		public static final int term_composition_you_solve_problem = 0x7f070103;
		public static final int term_credits_header = 0x7f070059;
		public static final int term_debutes_moves = 0x7f07009d;
		public static final int term_debutes_type_closed = 0x7f0700a0;
		public static final int term_debutes_type_open = 0x7f07009e;
		public static final int term_debutes_type_semiopen = 0x7f07009f;
		public static final int term_debuts_all = 0x7f07009c;
		public static final int term_debuts_header = 0x7f07009b;
		public static final int term_error_header = 0x7f070093;
		public static final int term_error_message_imposible_load_game = 0x7f070094;
		public static final int term_help_and_more = 0x7f07003b;
		public static final int term_info_game_rules = 0x7f070077;
		public static final int term_info_rules_corners_1 = 0x7f070078;
		public static final int term_info_rules_corners_2 = 0x7f070079;
		public static final int term_info_rules_corners_3 = 0x7f07007a;
		public static final int term_info_rules_corners_4 = 0x7f07007b;
		public static final int term_info_rules_rcheckers = 0x7f07007c;
		public static final int term_info_rules_triangles_1 = 0x7f07007d;
		public static final int term_info_rules_triangles_2 = 0x7f07007e;
		public static final int term_info_rules_triangles_3 = 0x7f07007f;
		public static final int term_info_rules_triangles_4 = 0x7f070080;
		public static final int term_info_rules_triangles_5 = 0x7f070081;
		public static final int term_invitation_header = 0x7f0700e5;
		public static final int term_last_move = 0x7f0700d0;
		public static final int term_menu_contact_support = 0x7f070033;
		public static final int term_menu_disable_chat = 0x7f0700f5;
		public static final int term_menu_dont_ask_again = 0x7f07003a;
		public static final int term_menu_enable_chat = 0x7f0700f6;
		public static final int term_menu_game_description = 0x7f0700a2;
		public static final int term_menu_get_full_version = 0x7f070037;
		public static final int term_menu_load_game = 0x7f070091;
		public static final int term_menu_my_game_position = 0x7f070092;
		public static final int term_menu_openings = 0x7f0700a3;
		public static final int term_menu_other_apps = 0x7f070036;
		public static final int term_menu_other_games = 0x7f070035;
		public static final int term_menu_play_game = 0x7f0700fc;
		public static final int term_menu_propose_draw = 0x7f0700bf;
		public static final int term_menu_rate_app = 0x7f070034;
		public static final int term_menu_rate_it = 0x7f070038;
		public static final int term_menu_recommend_friend = 0x7f0700a7;
		public static final int term_menu_remind_later = 0x7f070039;
		public static final int term_menu_report_bug = 0x7f070032;
		public static final int term_menu_save_game = 0x7f070090;
		public static final int term_menu_share_with_friends = 0x7f070031;
		public static final int term_menu_solve_composition = 0x7f0700fa;
		public static final int term_menu_stats = 0x7f07008f;
		public static final int term_menu_surrender = 0x7f0700c0;
		public static final int term_message_adds_promoting = 0x7f070058;
		public static final int term_message_adds_warning = 0x7f070056;
		public static final int term_message_amychesss_license = 0x7f070057;
		public static final int term_message_app_unlocked = 0x7f0700f3;
		public static final int term_message_are_you_sure = 0x7f0700aa;
		public static final int term_message_black_won = 0x7f07004b;
		public static final int term_message_blue_won = 0x7f07004d;
		public static final int term_message_castling = 0x7f0700b3;
		public static final int term_message_check_connection = 0x7f0700bb;
		public static final int term_message_checkers_won = 0x7f07004e;
		public static final int term_message_chess_check = 0x7f070053;
		public static final int term_message_chess_checkmate = 0x7f070052;
		public static final int term_message_chess_stalemate = 0x7f070055;
		public static final int term_message_choose_figure = 0x7f070054;
		public static final int term_message_composition_copy_king = 0x7f070086;
		public static final int term_message_composition_incorect_cell = 0x7f070087;
		public static final int term_message_composition_remove_king = 0x7f070085;
		public static final int term_message_composition_to_many = 0x7f070084;
		public static final int term_message_computer_wins = 0x7f070050;
		public static final int term_message_congratulations = 0x7f070102;
		public static final int term_message_connection_failed = 0x7f0700bd;
		public static final int term_message_desc_elo = 0x7f0700f7;
		public static final int term_message_desc_score = 0x7f0700f8;
		public static final int term_message_desc_sponsor = 0x7f0700f9;
		public static final int term_message_dont_show_again = 0x7f0700ac;
		public static final int term_message_draw = 0x7f070049;
		public static final int term_message_draw_position_reapeated = 0x7f0700ed;
		public static final int term_message_enpassant = 0x7f0700b4;
		public static final int term_message_enter_password = 0x7f0700ec;
		public static final int term_message_enter_unlock_code = 0x7f0700f2;
		public static final int term_message_header_game_over = 0x7f070048;
		public static final int term_message_incorrect_code = 0x7f0700f4;
		public static final int term_message_incorrect_password = 0x7f0700f0;
		public static final int term_message_invite_rate_share = 0x7f070108;
		public static final int term_message_left_game = 0x7f0700b9;
		public static final int term_message_left_game_you_win = 0x7f0700dc;
		public static final int term_message_login_failed = 0x7f0700bc;
		public static final int term_message_online_error = 0x7f0700ba;
		public static final int term_message_online_login_desciption = 0x7f0700be;
		public static final int term_message_opponent_accepted_draw = 0x7f0700d8;
		public static final int term_message_opponent_proposes_draw = 0x7f0700c1;
		public static final int term_message_opponent_rematch = 0x7f0700d5;
		public static final int term_message_opponent_surrendered = 0x7f0700c3;
		public static final int term_message_opponent_win = 0x7f070107;
		public static final int term_message_player_invites_you = 0x7f0700e6;
		public static final int term_message_please_wait = 0x7f0700d2;
		public static final int term_message_propose_draw = 0x7f070051;
		public static final int term_message_propose_surrender = 0x7f0700e9;
		public static final int term_message_red_won = 0x7f07004c;
		public static final int term_message_repeated_two_positions = 0x7f0700ee;
		public static final int term_message_settings_locked = 0x7f0700f1;
		public static final int term_message_settings_unlocked = 0x7f0700ef;
		public static final int term_message_tap_to_change_dashboard = 0x7f0700ab;
		public static final int term_message_timeout = 0x7f07010f;
		public static final int term_message_timeout_you_lost = 0x7f0700e4;
		public static final int term_message_timeout_you_won = 0x7f0700e3;
		public static final int term_message_white_won = 0x7f07004a;
		public static final int term_message_you_won = 0x7f07004f;
		public static final int term_new_game_black = 0x7f0700c7;
		public static final int term_new_game_blue = 0x7f0700c6;
		public static final int term_new_game_red = 0x7f0700c9;
		public static final int term_new_game_white = 0x7f0700c8;
		public static final int term_newgame_bottom_figures = 0x7f070047;
		public static final int term_newgame_header = 0x7f070044;
		public static final int term_newgame_my_checkers = 0x7f070045;
		public static final int term_newgame_my_figures = 0x7f070046;
		public static final int term_notification_header = 0x7f0700d1;
		public static final int term_online_about_me = 0x7f0700d9;
		public static final int term_online_about_opponent = 0x7f0700da;
		public static final int term_online_achievements = 0x7f0700c5;
		public static final int term_online_description = 0x7f0700db;
		public static final int term_online_leaderboard = 0x7f0700c4;
		public static final int term_piece_black = 0x7f0700cc;
		public static final int term_piece_capturing = 0x7f0700ca;
		public static final int term_piece_king = 0x7f0700ce;
		public static final int term_piece_queen = 0x7f0700cf;
		public static final int term_piece_red = 0x7f0700cd;
		public static final int term_piece_white = 0x7f0700cb;
		public static final int term_settings_auto_difficulty = 0x7f070062;
		public static final int term_settings_automove = 0x7f07010c;
		public static final int term_settings_board_size = 0x7f070065;
		public static final int term_settings_board_size_large = 0x7f070067;
		public static final int term_settings_board_size_small = 0x7f070066;
		public static final int term_settings_choose_skin = 0x7f07006f;
		public static final int term_settings_deal_3_cards = 0x7f07010b;
		public static final int term_settings_difficulty = 0x7f07005f;
		public static final int term_settings_display_time = 0x7f070109;
		public static final int term_settings_easy = 0x7f070060;
		public static final int term_settings_effects = 0x7f07006b;
		public static final int term_settings_enable_undo = 0x7f0700af;
		public static final int term_settings_forced_jump = 0x7f07006e;
		public static final int term_settings_hard = 0x7f070061;
		public static final int term_settings_header = 0x7f07005e;
		public static final int term_settings_highlight_cells = 0x7f07006a;
		public static final int term_settings_interface_rotation = 0x7f07006d;
		public static final int term_settings_large_card_art = 0x7f07010a;
		public static final int term_settings_mark_last_move = 0x7f0700ad;
		public static final int term_settings_parental_control = 0x7f0700eb;
		public static final int term_settings_play_sounds = 0x7f070069;
		public static final int term_settings_show_board_frame = 0x7f070068;
		public static final int term_settings_single_player = 0x7f070063;
		public static final int term_settings_two_players = 0x7f070064;
		public static final int term_settings_user_interface = 0x7f07006c;
		public static final int term_stat_bonus = 0x7f07010d;
		public static final int term_stat_elo = 0x7f07010e;
		public static final int term_stats_best_time = 0x7f070040;
		public static final int term_stats_draw = 0x7f07003f;
		public static final int term_stats_header = 0x7f07003c;
		public static final int term_stats_level = 0x7f070043;
		public static final int term_stats_lost = 0x7f07003e;
		public static final int term_stats_scores = 0x7f070041;
		public static final int term_stats_total = 0x7f070042;
		public static final int term_stats_won = 0x7f07003d;
		public static final int term_tap_to_connect_dots = 0x7f070104;
		public static final int term_text_try_app = 0x7f0700a8;
		public static final int term_toast_bpieces_passed = 0x7f070076;
		public static final int term_toast_difficulty_changed = 0x7f070071;
		public static final int term_toast_download_app_promo = 0x7f070106;
		public static final int term_toast_draw_estimate = 0x7f070074;
		public static final int term_toast_figure_upgraded = 0x7f070072;
		public static final int term_toast_game_loaded_started = 0x7f070082;
		public static final int term_toast_game_started = 0x7f070070;
		public static final int term_toast_game_stored = 0x7f0700a1;
		public static final int term_toast_not_your_turn = 0x7f070073;
		public static final int term_toast_wpieces_passed = 0x7f070075;
	}

	/** style resources.
	*/
	public static final class style {
		public static final int AppBaseTheme = 0x7f090000;

		/** 
		 Application theme.
		*/
		public static final int AppTheme = 0x7f090001;
	}

	/** attribute resources.
	*/
	public static final class styleable {

		/**
		  Attributes that can be used with a AdsAttrs.
		  <p>Includes the following attributes:</p>
		  <table>
		  <colgroup align="left" />
		  <colgroup align="left" />
		  <tr><th>Attribute</th><th>Description</th></tr>
		  <tr><td><code>{@link #AdsAttrs_adSize elmelio.reversi:adSize}</code></td><td></td></tr>
		  <tr><td><code>{@link #AdsAttrs_adUnitId elmelio.reversi:adUnitId}</code></td><td></td></tr>
		  </table>
		  @see #AdsAttrs_adSize
		  @see #AdsAttrs_adUnitId
		*/
		public static final int[] AdsAttrs = {
			0x7f010000, 0x7f010001
		};

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#adSize}
		  attribute's value can be found in the {@link #AdsAttrs} array.
		*/
		public static final int AdsAttrs_adSize = 0;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#adUnitId}
		  attribute's value can be found in the {@link #AdsAttrs} array.
		*/
		public static final int AdsAttrs_adUnitId = 1;

		/**
		  Attributes that can be used with a MapAttrs.
		  <p>Includes the following attributes:</p>
		  <table>
		  <colgroup align="left" />
		  <colgroup align="left" />
		  <tr><th>Attribute</th><th>Description</th></tr>
		  <tr><td><code>{@link #MapAttrs_cameraBearing elmelio.reversi:cameraBearing}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_cameraTargetLat elmelio.reversi:cameraTargetLat}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_cameraTargetLng elmelio.reversi:cameraTargetLng}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_cameraTilt elmelio.reversi:cameraTilt}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_cameraZoom elmelio.reversi:cameraZoom}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_mapType elmelio.reversi:mapType}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_uiCompass elmelio.reversi:uiCompass}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_uiRotateGestures elmelio.reversi:uiRotateGestures}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_uiScrollGestures elmelio.reversi:uiScrollGestures}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_uiTiltGestures elmelio.reversi:uiTiltGestures}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_uiZoomControls elmelio.reversi:uiZoomControls}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_uiZoomGestures elmelio.reversi:uiZoomGestures}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_useViewLifecycle elmelio.reversi:useViewLifecycle}</code></td><td></td></tr>
		  <tr><td><code>{@link #MapAttrs_zOrderOnTop elmelio.reversi:zOrderOnTop}</code></td><td></td></tr>
		  </table>
		  @see #MapAttrs_cameraBearing
		  @see #MapAttrs_cameraTargetLat
		  @see #MapAttrs_cameraTargetLng
		  @see #MapAttrs_cameraTilt
		  @see #MapAttrs_cameraZoom
		  @see #MapAttrs_mapType
		  @see #MapAttrs_uiCompass
		  @see #MapAttrs_uiRotateGestures
		  @see #MapAttrs_uiScrollGestures
		  @see #MapAttrs_uiTiltGestures
		  @see #MapAttrs_uiZoomControls
		  @see #MapAttrs_uiZoomGestures
		  @see #MapAttrs_useViewLifecycle
		  @see #MapAttrs_zOrderOnTop
		*/
		public static final int[] MapAttrs = {
			0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005,
			0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009,
			0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d,
			0x7f01000e, 0x7f01000f
		};

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#cameraBearing}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_cameraBearing = 1;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#cameraTargetLat}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_cameraTargetLat = 2;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#cameraTargetLng}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_cameraTargetLng = 3;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#cameraTilt}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_cameraTilt = 4;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#cameraZoom}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_cameraZoom = 5;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#mapType}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_mapType = 0;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#uiCompass}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_uiCompass = 6;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#uiRotateGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_uiRotateGestures = 7;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#uiScrollGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_uiScrollGestures = 8;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#uiTiltGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_uiTiltGestures = 9;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#uiZoomControls}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_uiZoomControls = 10;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#uiZoomGestures}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_uiZoomGestures = 11;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#useViewLifecycle}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_useViewLifecycle = 12;

		/**
		  <p>This symbol is the offset where the {@link elmelio.reversi.R.attr#zOrderOnTop}
		  attribute's value can be found in the {@link #MapAttrs} array.
		*/
		public static final int MapAttrs_zOrderOnTop = 13;
	}
}
