package ir.draralix.cafeeitaa;

public final class R {
    private R() {}

    public static final class anim {
        public static final int bg_animation_scan = 0x7f01000c;
        public static final int enter = 0x7f01001d;
        public static final int exit = 0x7f01001e;
        public static final int fade_zoom = 0x7f01001f;
        public static final int in_follow_anim = 0x7f010021;
        public static final int item_animation_slide_from_bottom = 0x7f010022;
        public static final int item_animation_slide_left_to_right = 0x7f010023;
        public static final int layout_animation = 0x7f010024;
        public static final int layout_animation_left_to_right = 0x7f010025;
        public static final int left_right_anim = 0x7f010026;
        public static final int login_logo_anim = 0x7f01002b;
        public static final int out_follow_anim = 0x7f010037;

        private anim() {}
    }

    public static final class array {
        public static final int keys = 0x7f030001;

        private array() {}
    }

    public static final class attr {
        public static final int cv_circle_gap = 0x7f0401b3;
        public static final int cv_inner_dashed_blank = 0x7f0401b4;
        public static final int cv_inner_dashed_color = 0x7f0401b5;
        public static final int cv_inner_dashed_solid = 0x7f0401b6;
        public static final int cv_inner_divide_rates = 0x7f0401b7;
        public static final int cv_inner_holder_radius = 0x7f0401b8;
        public static final int cv_inner_margin_inter = 0x7f0401b9;
        public static final int cv_outer_circle_color = 0x7f0401ba;
        public static final int cv_outer_circle_radius = 0x7f0401bb;
        public static final int cv_outer_holder_color = 0x7f0401bc;
        public static final int cv_outer_holder_radius = 0x7f0401bd;
        public static final int icvp_center_page_scale_offset = 0x7f0402b7;
        public static final int icvp_interpolator = 0x7f0402b8;
        public static final int icvp_max_page_scale = 0x7f0402b9;
        public static final int icvp_medium_scaled = 0x7f0402ba;
        public static final int icvp_min_page_scale = 0x7f0402bb;
        public static final int icvp_min_page_scale_offset = 0x7f0402bc;
        public static final int icvp_page_duration = 0x7f0402bd;
        public static final int icvp_scroll_duration = 0x7f0402be;
        public static final int lkwBackgroundColor = 0x7f040375;
        public static final int lkwCenterImage = 0x7f040376;
        public static final int lkwCursor = 0x7f040377;
        public static final int lkwEdgeColor = 0x7f040378;
        public static final int lkwEdgeWidth = 0x7f040379;
        public static final int lkwSecondaryTextSize = 0x7f04037a;
        public static final int lkwTopTextColor = 0x7f04037b;
        public static final int lkwTopTextPadding = 0x7f04037c;
        public static final int lkwTopTextSize = 0x7f04037d;
        public static final int stl_clickable = 0x7f040537;
        public static final int stl_customTabTextLayoutId = 0x7f040538;
        public static final int stl_customTabTextViewId = 0x7f040539;
        public static final int stl_defaultTabTextAllCaps = 0x7f04053a;
        public static final int stl_defaultTabTextColor = 0x7f04053b;
        public static final int stl_defaultTabTextHorizontalPadding = 0x7f04053c;
        public static final int stl_defaultTabTextMinWidth = 0x7f04053d;
        public static final int stl_defaultTabTextSize = 0x7f04053e;
        public static final int stl_distributeEvenly = 0x7f04053f;
        public static final int stl_dividerColor = 0x7f040540;
        public static final int stl_dividerColors = 0x7f040541;
        public static final int stl_dividerThickness = 0x7f040542;
        public static final int stl_drawDecorationAfterTab = 0x7f040543;
        public static final int stl_indicatorAlwaysInCenter = 0x7f040544;
        public static final int stl_indicatorColor = 0x7f040545;
        public static final int stl_indicatorColors = 0x7f040546;
        public static final int stl_indicatorCornerRadius = 0x7f040547;
        public static final int stl_indicatorGravity = 0x7f040548;
        public static final int stl_indicatorInFront = 0x7f040549;
        public static final int stl_indicatorInterpolation = 0x7f04054a;
        public static final int stl_indicatorThickness = 0x7f04054b;
        public static final int stl_indicatorWidth = 0x7f04054c;
        public static final int stl_indicatorWithoutPadding = 0x7f04054d;
        public static final int stl_overlineColor = 0x7f04054e;
        public static final int stl_overlineThickness = 0x7f04054f;
        public static final int stl_titleOffset = 0x7f040550;
        public static final int stl_underlineColor = 0x7f040551;
        public static final int stl_underlineThickness = 0x7f040552;

        private attr() {}
    }

    public static final class color {
        public static final int back_blue = 0x7f06001f;
        public static final int back_green = 0x7f060020;
        public static final int back_orange = 0x7f060021;
        public static final int back_red = 0x7f060022;
        public static final int back_yellow = 0x7f060023;
        public static final int black = 0x7f060028;
        public static final int blue = 0x7f060029;
        public static final int custom_tab = 0x7f060046;
        public static final int dark_blue = 0x7f060047;
        public static final int dark_orange = 0x7f060048;
        public static final int gray0 = 0x7f06007f;
        public static final int gray1 = 0x7f060080;
        public static final int gray2 = 0x7f060081;
        public static final int gray4 = 0x7f060082;
        public static final int gray5 = 0x7f060083;
        public static final int gray6 = 0x7f060084;
        public static final int gray7 = 0x7f060085;
        public static final int gray8 = 0x7f060086;
        public static final int gray9 = 0x7f060087;
        public static final int green2 = 0x7f060088;
        public static final int green3 = 0x7f060089;
        public static final int orange = 0x7f0603d8;
        public static final int primary = 0x7f0603d9;
        public static final int purple_200 = 0x7f0603e2;
        public static final int purple_500 = 0x7f0603e3;
        public static final int purple_700 = 0x7f0603e4;
        public static final int red = 0x7f0603e5;
        public static final int red2 = 0x7f0603e6;
        public static final int teal_200 = 0x7f0603f9;
        public static final int teal_700 = 0x7f0603fa;
        public static final int white = 0x7f0603fd;
        public static final int whiteOverlay = 0x7f0603fe;
        public static final int yellow2 = 0x7f0603ff;

        private color() {}
    }

    public static final class dimen {
        public static final int page_margin = 0x7f070482;

        private dimen() {}
    }

    public static final class drawable {
        public static final int academy = 0x7f080078;
        public static final int arrow_forward = 0x7f080079;
        public static final int background_primary_et = 0x7f08007c;
        public static final int baseline_add_circle_outline_24 = 0x7f08007d;
        public static final int baseline_auto_mode_24 = 0x7f08007e;
        public static final int baseline_check_circle_24 = 0x7f08007f;
        public static final int baseline_content_copy_24 = 0x7f080080;
        public static final int baseline_remove_red_eye_24 = 0x7f080081;
        public static final int border_line = 0x7f080082;
        public static final int border_radius = 0x7f080083;
        public static final int bottom_sheet_bg = 0x7f080084;
        public static final int bt_gradient3 = 0x7f080085;
        public static final int bt_gradient4 = 0x7f080086;
        public static final int bt_gradient_spe = 0x7f080087;
        public static final int circle_g_transparent = 0x7f080091;
        public static final int circle_line = 0x7f080092;
        public static final int circle_primary = 0x7f080093;
        public static final int circule_layout = 0x7f080094;
        public static final int corner_radius = 0x7f0800a8;
        public static final int dot_circle = 0x7f0800ae;
        public static final int empty_user = 0x7f0800af;
        public static final int filter_dot = 0x7f0800ff;
        public static final int grady_layout = 0x7f080102;
        public static final int home = 0x7f080103;
        public static final int home_bt = 0x7f080104;
        public static final int ic_arrow_in = 0x7f080106;
        public static final int ic_arrow_out = 0x7f080107;
        public static final int ic_back = 0x7f080108;
        public static final int ic_back_left = 0x7f080109;
        public static final int ic_baseline_card_giftcard_24 = 0x7f08010a;
        public static final int ic_calendar = 0x7f08010b;
        public static final int ic_check_small = 0x7f080112;
        public static final int ic_checked = 0x7f080113;
        public static final int ic_clock = 0x7f080115;
        public static final int ic_close = 0x7f080117;
        public static final int ic_close_small = 0x7f080118;
        public static final int ic_coin = 0x7f080119;
        public static final int ic_coin_s = 0x7f08011a;
        public static final int ic_coin_x = 0x7f08011b;
        public static final int ic_copy = 0x7f08011c;
        public static final int ic_cursor = 0x7f08011d;
        public static final int ic_exchange = 0x7f08011e;
        public static final int ic_expand_arrow = 0x7f08011f;
        public static final int ic_filter = 0x7f080122;
        public static final int ic_gift = 0x7f080124;
        public static final int ic_gift_box = 0x7f080125;
        public static final int ic_info2 = 0x7f080126;
        public static final int ic_left_arrow = 0x7f080128;
        public static final int ic_minus = 0x7f08012d;
        public static final int ic_my_orders = 0x7f080133;
        public static final int ic_order_x = 0x7f080134;
        public static final int ic_payment_history = 0x7f080135;
        public static final int ic_plus = 0x7f080137;
        public static final int ic_refresh = 0x7f080138;
        public static final int ic_seekbar_thumb = 0x7f08013b;
        public static final int ic_settings = 0x7f08013c;
        public static final int ic_share = 0x7f08013d;
        public static final int ic_shop = 0x7f08013e;
        public static final int ic_shop_card = 0x7f08013f;
        public static final int ic_shop_x = 0x7f080140;
        public static final int ic_sort_newest = 0x7f080142;
        public static final int ic_sort_oldest = 0x7f080143;
        public static final int ic_speedometer = 0x7f080146;
        public static final int ic_support = 0x7f080147;
        public static final int ic_transfer_history = 0x7f080148;
        public static final int ic_users = 0x7f080149;
        public static final int info = 0x7f08014a;
        public static final int login_bg = 0x7f08014b;
        public static final int pay_bt = 0x7f0801d0;
        public static final int phone_activate = 0x7f0801d2;
        public static final int round_button = 0x7f0801d3;
        public static final int seekbar_progress = 0x7f0801d5;
        public static final int selectable_item_background = 0x7f0801d6;
        public static final int sheet_handle = 0x7f0801d7;
        public static final int sms_code = 0x7f0801d8;
        public static final int sms_devices = 0x7f0801d9;
        public static final int spinwheel = 0x7f0801da;
        public static final int spinwheelvip = 0x7f0801db;
        public static final int thumb_image = 0x7f0801dd;
        public static final int top_radius = 0x7f0801e0;
        public static final int top_round = 0x7f0801e1;
        public static final int wheel2 = 0x7f0801e2;

        private drawable() {}
    }

    public static final class font {
        public static final int iran_sans = 0x7f090000;
        public static final int khandevane = 0x7f090002;
        public static final int modam_bold = 0x7f090003;
        public static final int yekan_bold = 0x7f090005;
        public static final int yekan_normal = 0x7f090006;

        private font() {}
    }

    public static final class id {
        public static final int academy = 0x7f0a001e;
        public static final int account_bt = 0x7f0a0041;
        public static final int accounts = 0x7f0a0042;
        public static final int accounts_rv = 0x7f0a0043;
        public static final int active_account_iv = 0x7f0a005a;
        public static final int add_account_bt = 0x7f0a005d;
        public static final int add_coin_number = 0x7f0a005e;
        public static final int anim_iv = 0x7f0a006a;
        public static final int app_des_tv = 0x7f0a006f;
        public static final int app_name_tv = 0x7f0a0070;
        public static final int auto = 0x7f0a0074;
        public static final int auto_bt = 0x7f0a007a;
        public static final int auto_btn = 0x7f0a007b;
        public static final int auto_cb = 0x7f0a007c;
        public static final int auto_center = 0x7f0a007d;
        public static final int back_iv = 0x7f0a0080;
        public static final int back_order_status = 0x7f0a0081;
        public static final int background_iv = 0x7f0a0082;
        public static final int badge_tv = 0x7f0a0083;
        public static final int bg_btn = 0x7f0a008e;
        public static final int bg_btn_image = 0x7f0a008f;
        public static final int bg_btn_text = 0x7f0a0090;
        public static final int bg_progress = 0x7f0a0091;
        public static final int bottom = 0x7f0a0093;
        public static final int bottomClose = 0x7f0a0094;
        public static final int bottomDescription = 0x7f0a0095;
        public static final int bottomDialog_rec = 0x7f0a0096;
        public static final int bottomNav = 0x7f0a0097;
        public static final int bottomSubmit = 0x7f0a0098;
        public static final int bottomTitle = 0x7f0a0099;
        public static final int bt_toggle = 0x7f0a009f;
        public static final int bt_toggle_text = 0x7f0a00a0;
        public static final int btnBack = 0x7f0a00a1;
        public static final int btnSubmit = 0x7f0a00a3;
        public static final int btn_pic = 0x7f0a00a4;
        public static final int button_image_iv = 0x7f0a00a6;
        public static final int button_text_iv = 0x7f0a00a7;
        public static final int cancel_button = 0x7f0a00ab;
        public static final int cardBack = 0x7f0a00ac;
        public static final int cardGroupItem = 0x7f0a00ad;
        public static final int cardImage = 0x7f0a00ae;
        public static final int cardNext = 0x7f0a00af;
        public static final int center = 0x7f0a00b1;
        public static final int channel_bt = 0x7f0a00b9;
        public static final int channel_confirmed_card = 0x7f0a00ba;
        public static final int channel_et = 0x7f0a00bb;
        public static final int channel_iv = 0x7f0a00bc;
        public static final int channel_member = 0x7f0a00bd;
        public static final int checkAll = 0x7f0a00be;
        public static final int check_all = 0x7f0a00bf;
        public static final int check_channel_bt = 0x7f0a00c0;
        public static final int check_channel_icon = 0x7f0a00c1;
        public static final int check_channel_text = 0x7f0a00c2;
        public static final int circle_progressBar = 0x7f0a00c7;
        public static final int clean_bt = 0x7f0a00c8;
        public static final int closeCard = 0x7f0a00cd;
        public static final int close_bt = 0x7f0a00ce;
        public static final int code_edt = 0x7f0a00d0;
        public static final int coin_count_iv = 0x7f0a00d1;
        public static final int coin_discount = 0x7f0a00d2;
        public static final int coin_discount_des_tv = 0x7f0a00d3;
        public static final int coin_discount_tv = 0x7f0a00d4;
        public static final int coin_et = 0x7f0a00d5;
        public static final int coin_iv = 0x7f0a00d6;
        public static final int coin_lyt = 0x7f0a00d7;
        public static final int coin_tv = 0x7f0a00d8;
        public static final int coin_type_img = 0x7f0a00d9;
        public static final int coin_type_iv = 0x7f0a00da;
        public static final int coins_tv = 0x7f0a00db;
        public static final int collected_coin_iv = 0x7f0a00dd;
        public static final int confirmed_channel_iv = 0x7f0a00e0;
        public static final int confirmed_members_tv = 0x7f0a00e1;
        public static final int confirmed_title_tv = 0x7f0a00e2;
        public static final int copy = 0x7f0a00ea;
        public static final int count_et = 0x7f0a00ec;
        public static final int current_tick = 0x7f0a00f0;
        public static final int cursorView = 0x7f0a00f1;
        public static final int date_tv = 0x7f0a00f7;
        public static final int decrease_bt = 0x7f0a00fb;
        public static final int delete_bt = 0x7f0a00fd;
        public static final int descrip_tv = 0x7f0a0100;
        public static final int description_tv = 0x7f0a0101;
        public static final int dialog_accept = 0x7f0a0107;
        public static final int dialog_cancel = 0x7f0a0109;
        public static final int dialog_channel_iv = 0x7f0a010a;
        public static final int dialog_members = 0x7f0a010b;
        public static final int dialog_title = 0x7f0a010c;
        public static final int dialog_type = 0x7f0a010d;
        public static final int dialog_type_back = 0x7f0a010e;
        public static final int dialog_username = 0x7f0a010f;
        public static final int dir_iv = 0x7f0a0111;
        public static final int dir_lyt = 0x7f0a0112;
        public static final int discount_tv = 0x7f0a0119;
        public static final int do_order_bt = 0x7f0a011b;
        public static final int edtFirstName = 0x7f0a012c;
        public static final int edtLastName = 0x7f0a012d;
        public static final int edtPhone = 0x7f0a012e;
        public static final int edtTwoStep = 0x7f0a012f;
        public static final int eitaActive = 0x7f0a0130;
        public static final int empty_tv = 0x7f0a0133;
        public static final int enterCodeLayout = 0x7f0a0139;
        public static final int enterPhoneLayout = 0x7f0a013a;
        public static final int enter_code_bt = 0x7f0a013b;
        public static final int exchange_bt = 0x7f0a013e;
        public static final int explain = 0x7f0a0173;
        public static final int fifthNum = 0x7f0a0175;
        public static final int filter_all_tv = 0x7f0a017a;
        public static final int filter_bar = 0x7f0a017b;
        public static final int filter_bar_tv = 0x7f0a017c;
        public static final int filter_bt = 0x7f0a017d;
        public static final int filter_clear_bt = 0x7f0a017e;
        public static final int filter_container = 0x7f0a017f;
        public static final int filter_dot = 0x7f0a0180;
        public static final int filter_in_tv = 0x7f0a0181;
        public static final int filter_out_tv = 0x7f0a0182;
        public static final int firstNum = 0x7f0a0183;
        public static final int first_load_pb = 0x7f0a0184;
        public static final int fourthNum = 0x7f0a0191;
        public static final int free_coin_bt = 0x7f0a0193;
        public static final int free_lucky = 0x7f0a0194;
        public static final int getCoin = 0x7f0a0197;
        public static final int gift_code_btn = 0x7f0a019a;
        public static final int groupRecycler = 0x7f0a019f;
        public static final int group_iv = 0x7f0a01a1;
        public static final int group_post_view = 0x7f0a01a2;
        public static final int group_transfer_bt = 0x7f0a01a3;
        public static final int group_transfer_entry = 0x7f0a01a4;
        public static final int history = 0x7f0a01ad;
        public static final int home = 0x7f0a01ae;
        public static final int imageView = 0x7f0a01ba;
        public static final int image_iv = 0x7f0a01bb;
        public static final int imgFloat = 0x7f0a01bc;
        public static final int in_count_tv = 0x7f0a01be;
        public static final int in_total_tv = 0x7f0a01bf;
        public static final int increase_bt = 0x7f0a01c1;
        public static final int info = 0x7f0a01c4;
        public static final int inv_before = 0x7f0a01c5;
        public static final int inv_image = 0x7f0a01c6;
        public static final int invite_bt = 0x7f0a01c8;
        public static final int invite_coin_count = 0x7f0a01c9;
        public static final int invite_count = 0x7f0a01ca;
        public static final int iv_profile = 0x7f0a01cf;
        public static final int iv_title = 0x7f0a01d0;
        public static final int join_bt = 0x7f0a01d1;
        public static final int left = 0x7f0a01d6;
        public static final int left_mng = 0x7f0a01d8;
        public static final int linear = 0x7f0a01de;
        public static final int load_more_lyt = 0x7f0a01e1;
        public static final int login_bt = 0x7f0a01e2;
        public static final int logo_img = 0x7f0a01e4;
        public static final int luckyWheel = 0x7f0a01e6;
        public static final int lyt_expand_text = 0x7f0a01e7;
        public static final int main = 0x7f0a01e9;
        public static final int manage_accounts_bt = 0x7f0a01ea;
        public static final int market_type = 0x7f0a01eb;
        public static final int market_type_tv = 0x7f0a01ec;
        public static final int multi_account = 0x7f0a022d;
        public static final int my_order_bt = 0x7f0a022f;
        public static final int next_bt = 0x7f0a023d;
        public static final int no_data_tv = 0x7f0a0240;
        public static final int no_post_tv = 0x7f0a0241;
        public static final int noticeClose = 0x7f0a0245;
        public static final int noticeDescription = 0x7f0a0246;
        public static final int noticeImage = 0x7f0a0247;
        public static final int noticeSubmit = 0x7f0a0248;
        public static final int noticeTitle = 0x7f0a0249;
        public static final int number_receive_tv = 0x7f0a024e;
        public static final int order_button = 0x7f0a0265;
        public static final int order_id = 0x7f0a0266;
        public static final int order_id_tv = 0x7f0a0267;
        public static final int order_number_tv = 0x7f0a0268;
        public static final int order_title = 0x7f0a0269;
        public static final int out_count_tv = 0x7f0a026b;
        public static final int out_total_tv = 0x7f0a026c;
        public static final int page_title = 0x7f0a0272;
        public static final int pay_bt = 0x7f0a027b;
        public static final int phoneActive = 0x7f0a027e;
        public static final int phone_et = 0x7f0a027f;
        public static final int phone_tv = 0x7f0a0280;
        public static final int pieView = 0x7f0a0281;
        public static final int play = 0x7f0a0283;
        public static final int post_view = 0x7f0a0287;
        public static final int premium_lucky = 0x7f0a0288;
        public static final int price = 0x7f0a028a;
        public static final int price_tv = 0x7f0a028b;
        public static final int privacy_policy = 0x7f0a028c;
        public static final int productTitle = 0x7f0a028d;
        public static final int product_item = 0x7f0a028e;
        public static final int profile_iv = 0x7f0a028f;
        public static final int progressBar = 0x7f0a0290;
        public static final int progress_lyt = 0x7f0a0293;
        public static final int recycler = 0x7f0a0299;
        public static final int recyclerItems = 0x7f0a029a;
        public static final int recyclerProducts = 0x7f0a029b;
        public static final int recyclerSpecialProducts = 0x7f0a029c;
        public static final int recyclerView = 0x7f0a029d;
        public static final int recyclerView_auto = 0x7f0a029e;
        public static final int referral_card = 0x7f0a029f;
        public static final int referral_code = 0x7f0a02a0;
        public static final int reload_lyt = 0x7f0a02a1;
        public static final int report_bt = 0x7f0a02a2;
        public static final int result_lyt = 0x7f0a02a4;
        public static final int row_check = 0x7f0a02ad;
        public static final int row_count = 0x7f0a02ae;
        public static final int row_icon = 0x7f0a02af;
        public static final int row_lyt = 0x7f0a02b1;
        public static final int row_title = 0x7f0a02b2;
        public static final int search_et = 0x7f0a02c3;
        public static final int secondNum = 0x7f0a02c9;
        public static final int section_bg = 0x7f0a02ca;
        public static final int section_inapp = 0x7f0a02cb;
        public static final int seekBar = 0x7f0a02cc;
        public static final int select_layout = 0x7f0a02ce;
        public static final int send_code_bt = 0x7f0a02d1;
        public static final int setting = 0x7f0a02d2;
        public static final int share = 0x7f0a02d3;
        public static final int shop = 0x7f0a02d6;
        public static final int show_bt = 0x7f0a02dc;
        public static final int show_cb = 0x7f0a02dd;
        public static final int show_image = 0x7f0a02de;
        public static final int show_pic = 0x7f0a02df;
        public static final int signupLayout = 0x7f0a02e0;
        public static final int smart = 0x7f0a02e6;
        public static final int special_iv = 0x7f0a02ee;
        public static final int special_order_cb = 0x7f0a02ef;
        public static final int special_order_des_tv = 0x7f0a02f0;
        public static final int spin_kit = 0x7f0a02f2;
        public static final int stack_iv = 0x7f0a02fc;
        public static final int status_bg = 0x7f0a0306;
        public static final int status_tv = 0x7f0a0307;
        public static final int submitCard = 0x7f0a030b;
        public static final int submit_iv = 0x7f0a030d;
        public static final int submit_order = 0x7f0a030e;
        public static final int supportCard = 0x7f0a030f;
        public static final int support_bt = 0x7f0a0311;
        public static final int tabLayout = 0x7f0a0313;
        public static final int tab_bg = 0x7f0a0315;
        public static final int tab_bg_tv = 0x7f0a0316;
        public static final int tab_inapp = 0x7f0a0317;
        public static final int tab_inapp_tv = 0x7f0a0318;
        public static final int target_phone_et = 0x7f0a0336;
        public static final int tax_note_tv = 0x7f0a0337;
        public static final int tevExplain = 0x7f0a0338;
        public static final int tevFullName = 0x7f0a0339;
        public static final int tevParticipants = 0x7f0a033a;
        public static final int tevPhone = 0x7f0a033b;
        public static final int tevResendCode = 0x7f0a033c;
        public static final int tevSubmit = 0x7f0a033d;
        public static final int tevTitle = 0x7f0a033e;
        public static final int textGroupItem = 0x7f0a0342;
        public static final int thirdNum = 0x7f0a0351;
        public static final int tick = 0x7f0a0352;
        public static final int tick_lyt = 0x7f0a0353;
        public static final int time_tv = 0x7f0a0355;
        public static final int timer_lyt = 0x7f0a0356;
        public static final int timer_tv = 0x7f0a0357;
        public static final int title_tv = 0x7f0a035b;
        public static final int toastText = 0x7f0a035e;
        public static final int toast_layout = 0x7f0a035f;
        public static final int token_tv = 0x7f0a0361;
        public static final int tollbar_order_item = 0x7f0a0362;
        public static final int top = 0x7f0a0363;
        public static final int transfer_bt = 0x7f0a0368;
        public static final int transfer_header = 0x7f0a0369;
        public static final int twoStepLayout = 0x7f0a0375;
        public static final int type_channel = 0x7f0a0376;
        public static final int type_group = 0x7f0a0377;
        public static final int type_view = 0x7f0a0378;
        public static final int unfollow_txt = 0x7f0a037a;
        public static final int user_coin_tv = 0x7f0a037f;
        public static final int username_iv = 0x7f0a0380;
        public static final int username_tv = 0x7f0a0381;
        public static final int version_tv = 0x7f0a0382;
        public static final int video_ad = 0x7f0a0385;
        public static final int viewPager = 0x7f0a0387;
        public static final int viewpager = 0x7f0a0390;
        public static final int webView = 0x7f0a0393;

        private id() {}
    }

    public static final class layout {
        public static final int account_dialog_item = 0x7f0d001c;
        public static final int account_stack_item = 0x7f0d001d;
        public static final int accounts = 0x7f0d001e;
        public static final int accounts_dialog = 0x7f0d001f;
        public static final int activity_account_join = 0x7f0d0021;
        public static final int activity_clean = 0x7f0d0022;
        public static final int activity_first = 0x7f0d0023;
        public static final int activity_free_coin = 0x7f0d0024;
        public static final int activity_group_transfer = 0x7f0d0025;
        public static final int activity_invite = 0x7f0d0026;
        public static final int activity_login = 0x7f0d0027;
        public static final int activity_main = 0x7f0d0028;
        public static final int activity_recycler = 0x7f0d0029;
        public static final int activity_set_order = 0x7f0d002a;
        public static final int activity_set_view_order = 0x7f0d002b;
        public static final int activity_splash = 0x7f0d002c;
        public static final int activity_track_orders = 0x7f0d002d;
        public static final int activity_transfer = 0x7f0d002e;
        public static final int advance_item = 0x7f0d002f;
        public static final int auto_dialog = 0x7f0d0030;
        public static final int bottom_dialog = 0x7f0d0031;
        public static final int bottom_recycler_dialog = 0x7f0d0032;
        public static final int chat_dialog_item = 0x7f0d0033;
        public static final int chose_order_dialog = 0x7f0d0034;
        public static final int fragment_get_coin = 0x7f0d0050;
        public static final int fragment_home = 0x7f0d0051;
        public static final int fragment_shop = 0x7f0d0052;
        public static final int get_coin_page = 0x7f0d0053;
        public static final int gift_code_dialog = 0x7f0d0054;
        public static final int group_view_item = 0x7f0d0055;
        public static final int join_account_item = 0x7f0d0058;
        public static final int join_channel_dialog = 0x7f0d0059;
        public static final int lucky_wheel_dialog = 0x7f0d005a;
        public static final int lucky_wheel_layout = 0x7f0d005b;
        public static final int notice_dialog = 0x7f0d0096;
        public static final int offer_dialog = 0x7f0d00a6;
        public static final int order_filter_popup = 0x7f0d00a7;
        public static final int order_filter_row = 0x7f0d00a8;
        public static final int order_item = 0x7f0d00a9;
        public static final int payment_dialog = 0x7f0d00aa;
        public static final int payment_item = 0x7f0d00ab;
        public static final int product_item = 0x7f0d00ac;
        public static final int products = 0x7f0d00ad;
        public static final int progress_dialog = 0x7f0d00ae;
        public static final int question_item = 0x7f0d00af;
        public static final int setting_dialog = 0x7f0d00b3;
        public static final int special_product_item = 0x7f0d00b4;
        public static final int support_dialog = 0x7f0d00b5;
        public static final int toast_layout = 0x7f0d00bd;
        public static final int track_order_page = 0x7f0d00be;
        public static final int transfer_item = 0x7f0d00bf;

        private layout() {}
    }

    public static final class menu {
        public static final int bottom_navigation = 0x7f0f0000;

        private menu() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 0x7f100000;
        public static final int ic_launcher_round = 0x7f100001;

        private mipmap() {}
    }

    public static final class string {
        public static final int accept = 0x7f13001b;
        public static final int accept_and_login = 0x7f13001c;
        public static final int app_name = 0x7f13001e;
        public static final int cancel = 0x7f130033;
        public static final int channel_member = 0x7f130034;
        public static final int choose_account_to_add = 0x7f130038;
        public static final int chose_order_type = 0x7f130039;
        public static final int close = 0x7f13003b;
        public static final int com_google_firebase_crashlytics_mapping_file_id = 0x7f13003c;
        public static final int com_google_firebase_crashlytics_version_control_info = 0x7f13003d;
        public static final int comment = 0x7f13003e;
        public static final int complete = 0x7f130051;
        public static final int confirm = 0x7f130052;
        public static final int daily_gift_coin = 0x7f130055;
        public static final int download_new_version = 0x7f130059;
        public static final int edit_phone = 0x7f13005a;
        public static final int enter_code = 0x7f13005b;
        public static final int error = 0x7f13005c;
        public static final int follower = 0x7f130099;
        public static final int following = 0x7f13009a;
        public static final int for_login = 0x7f13009b;
        public static final int gcm_defaultSenderId = 0x7f13009c;
        public static final int get_coin = 0x7f13009d;
        public static final int go_to_app = 0x7f13009e;
        public static final int google_api_key = 0x7f13009f;
        public static final int google_app_id = 0x7f1300a0;
        public static final int google_crash_reporting_api_key = 0x7f1300a1;
        public static final int google_storage_bucket = 0x7f1300a2;
        public static final int group_list_view = 0x7f1300a3;
        public static final int home = 0x7f1300a5;
        public static final int inprogress = 0x7f1300a7;
        public static final int internet = 0x7f1300a8;
        public static final int invite = 0x7f1300a9;
        public static final int like = 0x7f1300ab;
        public static final int like_order = 0x7f1300ac;
        public static final int login = 0x7f1300ad;
        public static final int login_again = 0x7f1300ae;
        public static final int login_btn = 0x7f1300af;
        public static final int login_directly_via_eita = 0x7f1300b0;
        public static final int login_required = 0x7f1300b1;
        public static final int new_version_title = 0x7f13012a;
        public static final int no_item_to_show = 0x7f13012b;
        public static final int order = 0x7f13012d;
        public static final int orders = 0x7f13012e;
        public static final int partial = 0x7f13012f;
        public static final int pending = 0x7f130135;
        public static final int persion_app_name = 0x7f130136;
        public static final int phone = 0x7f130137;
        public static final int post = 0x7f130138;
        public static final int post_count = 0x7f130139;
        public static final int privacy = 0x7f13013a;
        public static final int project_id = 0x7f13013b;
        public static final int publish_app_coin = 0x7f13013c;
        public static final int re_login = 0x7f13013d;
        public static final int resend_code = 0x7f13013e;
        public static final int retry = 0x7f13013f;
        public static final int rubika_error = 0x7f130140;
        public static final int sample_text = 0x7f130141;
        public static final int server_error = 0x7f130147;
        public static final int shop = 0x7f130148;
        public static final int todo = 0x7f130151;
        public static final int under_line = 0x7f130152;
        public static final int understand = 0x7f130153;
        public static final int update_app_txt = 0x7f130154;
        public static final int username = 0x7f130155;

        private string() {}
    }

    public static final class style {
        public static final int AppBarLayout = 0x7f14000b;
        public static final int AppNameTextView = 0x7f14000c;
        public static final int BottomNavigationView = 0x7f14012e;
        public static final int BottomSheetDialog = 0x7f14012f;
        public static final int CustomBottomSheet = 0x7f140133;
        public static final int CustomBottomSheetDialog = 0x7f140134;
        public static final int CustomShapeAppearanceBottomSheetDialog = 0x7f140135;
        public static final int Theme_CafeEitaa = 0x7f140304;
        public static final int bottomSheetStyleWrapper = 0x7f140648;

        private style() {}
    }

    public static final class styleable {
        public static final int CouponView_cv_circle_gap = 0;
        public static final int CouponView_cv_inner_dashed_blank = 1;
        public static final int CouponView_cv_inner_dashed_color = 2;
        public static final int CouponView_cv_inner_dashed_solid = 3;
        public static final int CouponView_cv_inner_divide_rates = 4;
        public static final int CouponView_cv_inner_holder_radius = 5;
        public static final int CouponView_cv_inner_margin_inter = 6;
        public static final int CouponView_cv_outer_circle_color = 7;
        public static final int CouponView_cv_outer_circle_radius = 8;
        public static final int CouponView_cv_outer_holder_color = 9;
        public static final int CouponView_cv_outer_holder_radius = 10;
        public static final int HorizontalInfiniteCycleViewPager_icvp_center_page_scale_offset = 0;
        public static final int HorizontalInfiniteCycleViewPager_icvp_interpolator = 1;
        public static final int HorizontalInfiniteCycleViewPager_icvp_max_page_scale = 2;
        public static final int HorizontalInfiniteCycleViewPager_icvp_medium_scaled = 3;
        public static final int HorizontalInfiniteCycleViewPager_icvp_min_page_scale = 4;
        public static final int HorizontalInfiniteCycleViewPager_icvp_min_page_scale_offset = 5;
        public static final int HorizontalInfiniteCycleViewPager_icvp_page_duration = 6;
        public static final int HorizontalInfiniteCycleViewPager_icvp_scroll_duration = 7;
        public static final int LuckyWheelView_lkwBackgroundColor = 0;
        public static final int LuckyWheelView_lkwCenterImage = 1;
        public static final int LuckyWheelView_lkwCursor = 2;
        public static final int LuckyWheelView_lkwEdgeColor = 3;
        public static final int LuckyWheelView_lkwEdgeWidth = 4;
        public static final int LuckyWheelView_lkwSecondaryTextSize = 5;
        public static final int LuckyWheelView_lkwTopTextColor = 6;
        public static final int LuckyWheelView_lkwTopTextPadding = 7;
        public static final int LuckyWheelView_lkwTopTextSize = 8;
        public static final int VerticalInfiniteCycleViewPager_icvp_center_page_scale_offset = 0;
        public static final int VerticalInfiniteCycleViewPager_icvp_interpolator = 1;
        public static final int VerticalInfiniteCycleViewPager_icvp_max_page_scale = 2;
        public static final int VerticalInfiniteCycleViewPager_icvp_medium_scaled = 3;
        public static final int VerticalInfiniteCycleViewPager_icvp_min_page_scale = 4;
        public static final int VerticalInfiniteCycleViewPager_icvp_min_page_scale_offset = 5;
        public static final int VerticalInfiniteCycleViewPager_icvp_page_duration = 6;
        public static final int VerticalInfiniteCycleViewPager_icvp_scroll_duration = 7;
        public static final int stl_SmartTabLayout_stl_clickable = 0;
        public static final int stl_SmartTabLayout_stl_customTabTextLayoutId = 1;
        public static final int stl_SmartTabLayout_stl_customTabTextViewId = 2;
        public static final int stl_SmartTabLayout_stl_defaultTabTextAllCaps = 3;
        public static final int stl_SmartTabLayout_stl_defaultTabTextColor = 4;
        public static final int stl_SmartTabLayout_stl_defaultTabTextHorizontalPadding = 5;
        public static final int stl_SmartTabLayout_stl_defaultTabTextMinWidth = 6;
        public static final int stl_SmartTabLayout_stl_defaultTabTextSize = 7;
        public static final int stl_SmartTabLayout_stl_distributeEvenly = 8;
        public static final int stl_SmartTabLayout_stl_dividerColor = 9;
        public static final int stl_SmartTabLayout_stl_dividerColors = 10;
        public static final int stl_SmartTabLayout_stl_dividerThickness = 11;
        public static final int stl_SmartTabLayout_stl_drawDecorationAfterTab = 12;
        public static final int stl_SmartTabLayout_stl_indicatorAlwaysInCenter = 13;
        public static final int stl_SmartTabLayout_stl_indicatorColor = 14;
        public static final int stl_SmartTabLayout_stl_indicatorColors = 15;
        public static final int stl_SmartTabLayout_stl_indicatorCornerRadius = 16;
        public static final int stl_SmartTabLayout_stl_indicatorGravity = 17;
        public static final int stl_SmartTabLayout_stl_indicatorInFront = 18;
        public static final int stl_SmartTabLayout_stl_indicatorInterpolation = 19;
        public static final int stl_SmartTabLayout_stl_indicatorThickness = 20;
        public static final int stl_SmartTabLayout_stl_indicatorWidth = 21;
        public static final int stl_SmartTabLayout_stl_indicatorWithoutPadding = 22;
        public static final int stl_SmartTabLayout_stl_overlineColor = 23;
        public static final int stl_SmartTabLayout_stl_overlineThickness = 24;
        public static final int stl_SmartTabLayout_stl_titleOffset = 25;
        public static final int stl_SmartTabLayout_stl_underlineColor = 26;
        public static final int stl_SmartTabLayout_stl_underlineThickness = 27;
        public static final int[] CouponView = new int[] {
            R.attr.cv_circle_gap, R.attr.cv_inner_dashed_blank, R.attr.cv_inner_dashed_color, R.attr.cv_inner_dashed_solid, R.attr.cv_inner_divide_rates, R.attr.cv_inner_holder_radius, R.attr.cv_inner_margin_inter, R.attr.cv_outer_circle_color, R.attr.cv_outer_circle_radius, R.attr.cv_outer_holder_color, R.attr.cv_outer_holder_radius
        };
        public static final int[] HorizontalInfiniteCycleViewPager = new int[] {
            R.attr.icvp_center_page_scale_offset, R.attr.icvp_interpolator, R.attr.icvp_max_page_scale, R.attr.icvp_medium_scaled, R.attr.icvp_min_page_scale, R.attr.icvp_min_page_scale_offset, R.attr.icvp_page_duration, R.attr.icvp_scroll_duration
        };
        public static final int[] LuckyWheelView = new int[] {
            R.attr.lkwBackgroundColor, R.attr.lkwCenterImage, R.attr.lkwCursor, R.attr.lkwEdgeColor, R.attr.lkwEdgeWidth, R.attr.lkwSecondaryTextSize, R.attr.lkwTopTextColor, R.attr.lkwTopTextPadding, R.attr.lkwTopTextSize
        };
        public static final int[] VerticalInfiniteCycleViewPager = new int[] {
            R.attr.icvp_center_page_scale_offset, R.attr.icvp_interpolator, R.attr.icvp_max_page_scale, R.attr.icvp_medium_scaled, R.attr.icvp_min_page_scale, R.attr.icvp_min_page_scale_offset, R.attr.icvp_page_duration, R.attr.icvp_scroll_duration
        };
        public static final int[] stl_SmartTabLayout = new int[] {
            R.attr.stl_clickable, R.attr.stl_customTabTextLayoutId, R.attr.stl_customTabTextViewId, R.attr.stl_defaultTabTextAllCaps, R.attr.stl_defaultTabTextColor, R.attr.stl_defaultTabTextHorizontalPadding, R.attr.stl_defaultTabTextMinWidth, R.attr.stl_defaultTabTextSize, R.attr.stl_distributeEvenly, R.attr.stl_dividerColor, R.attr.stl_dividerColors, R.attr.stl_dividerThickness, R.attr.stl_drawDecorationAfterTab, R.attr.stl_indicatorAlwaysInCenter, R.attr.stl_indicatorColor, R.attr.stl_indicatorColors, R.attr.stl_indicatorCornerRadius, R.attr.stl_indicatorGravity, R.attr.stl_indicatorInFront, R.attr.stl_indicatorInterpolation, R.attr.stl_indicatorThickness, R.attr.stl_indicatorWidth, R.attr.stl_indicatorWithoutPadding, R.attr.stl_overlineColor, R.attr.stl_overlineThickness, R.attr.stl_titleOffset, R.attr.stl_underlineColor, R.attr.stl_underlineThickness
        };

        private styleable() {}
    }

    public static final class xml {
        public static final int backup_rules = 0x7f160000;
        public static final int data_extraction_rules = 0x7f160001;
        public static final int network_security_config = 0x7f160007;

        private xml() {}
    }
}
