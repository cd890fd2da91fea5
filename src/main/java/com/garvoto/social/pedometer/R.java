package com.garvoto.social.pedometer;

public final class R {
    public static final class attr {
        public static final int confirm_logout=0x7f01000c;
        public static final int fetch_user_info=0x7f01000d;
        public static final int login_text=0x7f01000e;
        public static final int logout_text=0x7f01000f;
        public static final int multi_select=0x7f010007;
        public static final int radius_in_meters=0x7f010008;
        public static final int results_limit=0x7f010009;
        public static final int search_text=0x7f01000a;
        public static final int show_search_box=0x7f01000b;
        public static final int done_button_background=0x7f010006;
        public static final int done_button_text=0x7f010004;
        public static final int extra_fields=0x7f010001;
        public static final int show_pictures=0x7f010000;
        public static final int show_title_bar=0x7f010002;
        public static final int title_text=0x7f010003;
        public static final int title_bar_background=0x7f010005;
        public static final int preset_size=0x7f010010;
        public static final int is_cropped=0x7f010011;
    }
    public static final class color {
        public static final int com_facebook_blue=0x7f060000;
        public static final int com_facebook_loginview_text_color=0x7f060004;
        public static final int com_facebook_usersettingsfragment_connected_shadow_color=0x7f060002;
        public static final int com_facebook_usersettingsfragment_connected_text_color=0x7f060001;
        public static final int com_facebook_usersettingsfragment_not_connected_text_color=0x7f060003;
    }
    public static final class dimen {
        public static final int com_facebook_usersettingsfragment_profile_picture_height=0x7f070001;
        public static final int com_facebook_usersettingsfragment_profile_picture_width=0x7f070000;
        public static final int com_facebook_loginview_padding_left=0x7f070002;
        public static final int com_facebook_loginview_padding_right=0x7f070003;
        public static final int com_facebook_loginview_padding_top=0x7f070004;
        public static final int com_facebook_loginview_padding_bottom=0x7f070005;
        /** <p>This is a dimension resource.
         */
        public static final int com_facebook_loginview_width=0x7f070006;
        /** <p>This is a dimension resource.
         */
        public static final int com_facebook_loginview_height=0x7f070007;
        /** <p>This is a dimension resource.
         */
        public static final int com_facebook_loginview_text_size=0x7f070008;
        /** <p>This is a dimension resource.
         */
        public static final int com_facebook_profilepictureview_preset_size_small=0x7f070009;
        public static final int com_facebook_profilepictureview_preset_size_normal=0x7f07000a;
        public static final int com_facebook_profilepictureview_preset_size_large=0x7f07000b;
        public static final int home_top_frame_top_margin=0x7f07000c;
        public static final int start_button_top_margin=0x7f07000d;
    }
    public static final class drawable {
        public static final int about_ask_cf=0x7f020000;
        public static final int about_member_app=0x7f020001;
        public static final int aboutpage_bg=0x7f020002;
        public static final int android_minus=0x7f020003;
        public static final int android_plus=0x7f020004;
        public static final int arrow=0x7f020005;
        public static final int back=0x7f020006;
        public static final int background=0x7f020007;
        public static final int btn_aboutpage_askcf=0x7f020008;
        public static final int btn_aboutpage_askcf_active=0x7f020009;
        public static final int btn_aboutpage_cfsite=0x7f02000a;
        public static final int btn_aboutpage_cfsite_active=0x7f02000b;
        public static final int btn_aboutpage_facebook=0x7f02000c;
        public static final int btn_aboutpage_facebook_active=0x7f02000d;
        public static final int btn_aboutpage_membermobile=0x7f02000e;
        public static final int btn_aboutpage_membermobile_active=0x7f02000f;
        public static final int btn_aboutpage_twitter=0x7f020010;
        public static final int btn_aboutpage_twitter_active=0x7f020011;
        public static final int btn_back=0x7f020012;
        public static final int btn_back_hover=0x7f020013;
        public static final int btn_cancel=0x7f020014;
        public static final int btn_cancel_hover=0x7f020015;
        public static final int btn_confirm=0x7f020016;
        public static final int btn_confirm_hover=0x7f020017;
        public static final int btn_createevent=0x7f020018;
        public static final int btn_createevent_1=0x7f020019;
        public static final int btn_createevent_hover=0x7f02001a;
        public static final int btn_createevent_hover_1=0x7f02001b;
        public static final int btn_createevent_single=0x7f02001c;
        public static final int btn_createevent_test=0x7f02001d;
        public static final int btn_createevent_test_hover=0x7f02001e;
        public static final int btn_createeventpage_addfriends=0x7f02001f;
        public static final int btn_createeventsingle_android=0x7f020020;
        public static final int btn_createeventsingle_hover=0x7f020021;
        public static final int btn_createeventsingle_hover_android=0x7f020022;
        public static final int btn_disclaimer=0x7f020023;
        public static final int btn_disclaimer_hover=0x7f020024;
        public static final int btn_eventdetails_bg=0x7f020025;
        public static final int btn_facebook_splashpagelogin=0x7f020026;
        public static final int btn_facebook_splashpagelogin_hover=0x7f020027;
        public static final int btn_invitefriends=0x7f020028;
        public static final int btn_invitefriends_hover=0x7f020029;
        public static final int btn_login_settings=0x7f02002a;
        public static final int btn_login_settings_hover=0x7f02002b;
        public static final int btn_logout=0x7f02002c;
        public static final int btn_logout_hover=0x7f02002d;
        public static final int btn_next=0x7f02002e;
        public static final int btn_next_hover=0x7f02002f;
        public static final int btn_pedometerpage_loginsharefb=0x7f020030;
        public static final int btn_pedometerpage_loginsharefb_faded_hover=0x7f020031;
        public static final int btn_pedometerpage_loginsharefb_hover=0x7f020032;
        public static final int btn_pedometerpage_sharefb=0x7f020033;
        public static final int btn_pedometerpage_sharefb_1=0x7f020034;
        public static final int btn_pedometerpage_sharefb_faded=0x7f020035;
        public static final int btn_pedometerpage_sharefb_hover=0x7f020036;
        public static final int btn_pedometerpage_sharefb_hover_1=0x7f020037;
        public static final int btn_pedometerpage_startwalking=0x7f020038;
        public static final int btn_pedometerpage_startwalking_hover=0x7f020039;
        public static final int btn_pedometerpage_stopwalking=0x7f02003a;
        public static final int btn_pedometerpage_stopwalking_hover=0x7f02003b;
        public static final int btn_refresh=0x7f02003c;
        public static final int btn_refresh_1=0x7f02003d;
        public static final int btn_refresh_hover=0x7f02003e;
        public static final int btn_refresh_hover_1=0x7f02003f;
        public static final int btn_save=0x7f020040;
        public static final int btn_save_hover=0x7f020041;
        public static final int btn_settingspage_about=0x7f020042;
        public static final int btn_settingspage_about_hover=0x7f020043;
        public static final int btn_settingspage_aboutus=0x7f020044;
        public static final int btn_settingspage_aboutus_hover=0x7f020045;
        public static final int btn_settingspage_facebook=0x7f020046;
        public static final int btn_settingspage_facebook_hover=0x7f020047;
        public static final int btn_settingspage_fbsettings=0x7f020048;
        public static final int btn_settingspage_fbsettings_hover=0x7f020049;
        public static final int btn_settingspage_help=0x7f02004a;
        public static final int btn_settingspage_help_hover=0x7f02004b;
        public static final int btn_settingspage_loginfacebook=0x7f02004c;
        public static final int btn_settingspage_loginfacebook_hover=0x7f02004d;
        public static final int btn_settingspage_logoutfacebook=0x7f02004e;
        public static final int btn_settingspage_logoutfacebook_hover=0x7f02004f;
        public static final int btn_settingspage_pedsettings=0x7f020050;
        public static final int btn_settingspage_pedsettings_hover=0x7f020051;
        public static final int btn_settingspage_settings=0x7f020052;
        public static final int btn_settingspage_settings_hover=0x7f020053;
        public static final int btn_share=0x7f020054;
        public static final int btn_share_hover=0x7f020055;
        public static final int btn_walk_splashpagelogin=0x7f020056;
        public static final int btn_walk_splashpagelogin_hover=0x7f020057;
        public static final int calendaricon=0x7f020058;
        public static final int cancel_event=0x7f020059;
        public static final int garvoto_site=0x7f02005a;
        public static final int com_facebook_button_check=0x7f02005b;
        public static final int com_facebook_button_check_off=0x7f02005c;
        public static final int com_facebook_button_check_on=0x7f02005d;
        public static final int com_facebook_button_grey_focused=0x7f02005e;
        public static final int com_facebook_button_grey_normal=0x7f02005f;
        public static final int com_facebook_button_grey_pressed=0x7f020060;
        public static final int com_facebook_close=0x7f020061;
        public static final int com_facebook_icon=0x7f020062;
        public static final int com_facebook_list_divider=0x7f020063;
        public static final int com_facebook_list_section_header_background=0x7f020064;
        public static final int com_facebook_loginbutton_blue=0x7f020065;
        public static final int com_facebook_loginbutton_blue_focused=0x7f020066;
        public static final int com_facebook_loginbutton_blue_normal=0x7f020067;
        public static final int com_facebook_loginbutton_blue_pressed=0x7f020068;
        public static final int com_facebook_loginbutton_silver=0x7f020069;
        public static final int com_facebook_logo=0x7f02006a;
        public static final int com_facebook_picker_item_background=0x7f02006b;
        public static final int com_facebook_picker_list_focused=0x7f02006c;
        public static final int com_facebook_picker_list_longpressed=0x7f02006d;
        public static final int com_facebook_picker_list_pressed=0x7f02006e;
        public static final int com_facebook_picker_list_selector=0x7f02006f;
        public static final int com_facebook_picker_list_selector_background_transition=0x7f020070;
        public static final int com_facebook_picker_list_selector_disabled=0x7f020071;
        public static final int com_facebook_picker_top_button=0x7f020072;
        public static final int com_facebook_place_default_icon=0x7f020073;
        public static final int com_facebook_profile_default_icon=0x7f020074;
        public static final int com_facebook_profile_picture_blank_portrait=0x7f020075;
        public static final int com_facebook_profile_picture_blank_square=0x7f020076;
        public static final int com_facebook_top_background=0x7f020077;
        public static final int com_facebook_top_button=0x7f020078;
        public static final int com_facebook_usersettingsfragment_background_gradient=0x7f020079;
        public static final int create_event=0x7f02007a;
        public static final int create_event_social=0x7f02007b;
        public static final int createeventpage_bg=0x7f02007c;
        public static final int disclaimer=0x7f02007d;
        public static final int eventsdetails_bg=0x7f02007e;
        public static final int follow_facebook=0x7f02007f;
        public static final int follow_twitter=0x7f020080;
        public static final int help_nav=0x7f020081;
        public static final int help_nav_android_72x72=0x7f020082;
        public static final int helppage_bg=0x7f020083;
        public static final int history_bar=0x7f020084;
        public static final int history_nav=0x7f020085;
        public static final int history_nav_android_72x72=0x7f020086;
        public static final int history_top=0x7f020087;
        public static final int historypage_bg=0x7f020088;
        public static final int historypage_bg_1=0x7f020089;
        public static final int home_background=0x7f02008a;
        public static final int home_bg=0x7f02008b;
        public static final int home_blue_bar=0x7f02008c;
        public static final int home_bt_start=0x7f02008d;
        public static final int home_bt_stop=0x7f02008e;
        public static final int home_logo=0x7f02008f;
        public static final int home_text_box=0x7f020090;
        public static final int icon=0x7f020091;
        public static final int invite_friends=0x7f020092;
        public static final int just_go=0x7f020093;
        public static final int login_fb_settings=0x7f020094;
        public static final int login_settings=0x7f020095;
        public static final int login_share=0x7f020096;
        public static final int login_share_btn=0x7f020097;
        public static final int login_share_home=0x7f020098;
        public static final int login_share_hover=0x7f020099;
        public static final int logout=0x7f02009a;
        public static final int logout_fb_settings=0x7f02009b;
        public static final int main_settings_background=0x7f02009c;
        public static final int next=0x7f02009d;
        public static final int notification=0x7f02009e;
        public static final int pedometerpage_bg=0x7f02009f;
        public static final int pedometerpage_bg1=0x7f0200a0;
        public static final int pedometerpage_calsmilestimer_bg=0x7f0200a1;
        public static final int pedometerpage_steps_bg=0x7f0200a2;
        public static final int pedometersetuppage_bg=0x7f0200a3;
        public static final int refresh=0x7f0200a4;
        public static final int save=0x7f0200a5;
        public static final int settings_about=0x7f0200a6;
        public static final int settings_bt_save=0x7f0200a7;
        public static final int settings_facebook=0x7f0200a8;
        public static final int settings_help=0x7f0200a9;
        public static final int settings_logo=0x7f0200aa;
        public static final int settings_nav=0x7f0200ab;
        public static final int settings_nav_android_72x72=0x7f0200ac;
        public static final int settings_pedometer=0x7f0200ad;
        public static final int settings_top=0x7f0200ae;
        public static final int settingspage_bg=0x7f0200af;
        public static final int share=0x7f0200b0;
        public static final int share_facebook=0x7f0200b1;
        public static final int social_nav=0x7f0200b2;
        public static final int social_nav_android_72x72=0x7f0200b3;
        public static final int socialpage_bg=0x7f0200b4;
        public static final int socialpage_login_bg=0x7f0200b5;
        public static final int socialpage_logout_bg=0x7f0200b6;
        public static final int splash_login_fb=0x7f0200b7;
        public static final int splashpage=0x7f0200b8;
        public static final int splashpage_login=0x7f0200b9;
        public static final int start_walking=0x7f0200ba;
        public static final int stop_walking=0x7f0200bb;
        public static final int walk_nav=0x7f0200bc;
        public static final int walk_nav_active=0x7f0200bd;
        public static final int walk_nav_android_72x72=0x7f0200be;
    }
    public static final class id {
        public static final int arrow=0x7f040063;
        public static final int ask_question_btn=0x7f040008;
        public static final int btAboutBack=0x7f040003;
        public static final int btFbBack=0x7f040030;
        public static final int btHelpBack=0x7f04003e;
        public static final int btHistoryBack=0x7f040042;
        public static final int btMainSettings=0x7f040068;
        public static final int btMinus=0x7f040076;
        public static final int btNext=0x7f04003f;
        public static final int btPedoSettingsBack=0x7f04006e;
        public static final int btPlus=0x7f040077;
        public static final int btSave=0x7f04006f;
        public static final int btSendInvite=0x7f040079;
        public static final int btSocialBack=0x7f04008e;
        public static final int btSocialLogoutBack=0x7f040097;
        public static final int bt_disclaimer=0x7f04005e;
        public static final int bt_disclaimer1=0x7f040061;
        public static final int caloriesBlock=0x7f040052;
        public static final int garvoto_website_btn=0x7f040005;
        public static final int com_facebook_login_activity_progress_bar=0x7f04000b;
        public static final int com_facebook_picker_activity_circle=0x7f04000a;
        public static final int com_facebook_picker_checkbox=0x7f04000d;
        public static final int com_facebook_picker_checkbox_stub=0x7f040011;
        public static final int com_facebook_picker_divider=0x7f040015;
        public static final int com_facebook_picker_done_button=0x7f040014;
        public static final int com_facebook_picker_image=0x7f04000e;
        public static final int com_facebook_picker_list_section_header=0x7f040012;
        public static final int com_facebook_picker_list_view=0x7f040009;
        public static final int com_facebook_picker_profile_pic_stub=0x7f04000f;
        public static final int com_facebook_picker_row_activity_circle=0x7f04000c;
        public static final int com_facebook_picker_title=0x7f040010;
        public static final int com_facebook_picker_title_bar=0x7f040017;
        public static final int com_facebook_picker_title_bar_stub=0x7f040016;
        public static final int com_facebook_placepickerfragment_search_box_stub=0x7f040018;
        public static final int com_facebook_usersettingsfragment_login_button=0x7f04001d;
        public static final int com_facebook_usersettingsfragment_logo_image=0x7f04001b;
        public static final int com_facebook_usersettingsfragment_profile_name=0x7f04001c;
        public static final int createEventImgLayout=0x7f04001f;
        public static final int create_event_btn=0x7f040095;
        public static final int dateBlock=0x7f040027;
        public static final int dateField=0x7f040028;
        public static final int declined=0x7f04008a;
        public static final int declinedBlock=0x7f040089;
        public static final int etStepLength=0x7f040073;
        public static final int etStepLength_txt=0x7f040072;
        public static final int etWeight=0x7f040071;
        public static final int etWeight_txt=0x7f040070;
        public static final int eventBlock=0x7f04002c;
        public static final int event_cancel_btn=0x7f04002d;
        public static final int event_confirm_btn=0x7f04002e;
        public static final int event_create_friends=0x7f04002b;
        public static final int event_description=0x7f040025;
        public static final int event_list=0x7f040096;
        public static final int event_location=0x7f040023;
        public static final int event_name=0x7f040021;
        public static final int event_refresh_btn=0x7f040094;
        public static final int event_start_time=0x7f040062;
        public static final int event_text_date=0x7f040026;
        public static final int event_text_description=0x7f040024;
        public static final int event_text_invite=0x7f04002a;
        public static final int event_text_location=0x7f040022;
        public static final int event_text_name=0x7f040020;
        public static final int facebook_setting_text=0x7f040032;
        public static final int facebook_settings_btn=0x7f040033;
        public static final int fbSettingsImgLayout=0x7f04002f;
        public static final int follow_twitter_btn=0x7f040007;
        public static final int friendsItemView=0x7f04003c;
        public static final int friends_btn_social=0x7f04008c;
        public static final int friends_list=0x7f040039;
        public static final int going=0x7f040087;
        public static final int goingBlock=0x7f040086;
        public static final int help=0x7f04005d;
        public static final int history=0x7f040059;
        public static final int historyImgLayout=0x7f040041;
        public static final int historyLinear=0x7f04004c;
        public static final int historyRelative=0x7f04004b;
        public static final int history_top=0x7f040043;
        public static final int homePageLayout=0x7f040060;
        public static final int horizontalLine=0x7f040064;
        public static final int horizontalView=0x7f04004e;
        public static final int ibtStartStop=0x7f040056;
        public static final int img=0x7f04003d;
        public static final int invite_detail_line=0x7f04007f;
        public static final int invite_details_text=0x7f04007d;
        public static final int invite_event_date=0x7f040084;
        public static final int invite_event_details=0x7f04007e;
        public static final int invite_event_line=0x7f04007c;
        public static final int invite_event_text=0x7f04007a;
        public static final int invite_event_title=0x7f04007b;
        public static final int invite_event_where=0x7f040081;
        public static final int invite_friends_btn=0x7f040092;
        public static final int invite_when_line=0x7f040085;
        public static final int invite_when_text=0x7f040083;
        public static final int invite_where_line=0x7f040082;
        public static final int invite_where_text=0x7f040080;
        public static final int justGo_btn=0x7f040066;
        public static final int just_another_spacer=0x7f040048;
        public static final int large=0x7f040002;
        public static final int like_facebook_btn=0x7f040006;
        public static final int linearLayout1=0x7f040058;
        public static final int listViewHistory=0x7f04004a;
        public static final int ll_disc=0x7f04005f;
        public static final int loginWithFb_btn=0x7f040065;
        public static final int mainSettingsImgLayout=0x7f040067;
        public static final int main_logged_in=0x7f04001e;
        public static final int main_logged_out=0x7f040036;
        public static final int mayBe=0x7f040088;
        public static final int member_mobile_btn=0x7f040004;
        public static final int normal=0x7f040001;
        public static final int notResponded=0x7f04008b;
        public static final int pedoSettingsImgLayout=0x7f04006d;
        public static final int pedometer_settings_btn=0x7f040069;
        public static final int picker_fragment=0x7f040035;
        public static final int picker_subtitle=0x7f04001a;
        public static final int postBlock=0x7f040031;
        public static final int post_to_facebook_btn=0x7f04006a;
        public static final int profile_name=0x7f040090;
        public static final int profile_name_display=0x7f04003b;
        public static final int profile_picture=0x7f04008f;
        public static final int profile_picture_display=0x7f04003a;
        public static final int sbsensitivity=0x7f040075;
        public static final int search_box=0x7f040019;
        public static final int sendInviteImgLayout=0x7f040078;
        public static final int sensitivity_txt=0x7f040074;
        public static final int settings=0x7f04005c;
        public static final int settings_about_btn=0x7f04006c;
        public static final int settings_help_btn=0x7f04006b;
        public static final int settings_logout_btn=0x7f040034;
        public static final int shareBtn=0x7f040057;
        public static final int share_block=0x7f040091;
        public static final int small=0x7f040000;
        public static final int social=0x7f04005a;
        public static final int socialImgLayout=0x7f04008d;
        public static final int social_login_btn=0x7f040098;
        public static final int social_logout_btn=0x7f040093;
        public static final int statusHeader=0x7f040038;
        public static final int statusHeaderBar=0x7f040037;
        public static final int stepsBlock=0x7f040050;
        public static final int steps_count_block=0x7f04004f;
        public static final int textViewCalories=0x7f040046;
        public static final int textViewDate=0x7f04004d;
        public static final int textViewDistance=0x7f040045;
        public static final int textViewSteps=0x7f040044;
        public static final int textViewTime=0x7f040047;
        public static final int timeField=0x7f040029;
        public static final int txCalories=0x7f040053;
        public static final int txMiles=0x7f040054;
        public static final int txSteps=0x7f040051;
        public static final int txStopWatch=0x7f040055;
        public static final int viewId=0x7f040049;
        public static final int walk=0x7f04005b;
        public static final int webView=0x7f040040;
    }
    public static final class layout {
        public static final int about_us=0x7f030000;
        public static final int com_facebook_friendpickerfragment=0x7f030001;
        public static final int com_facebook_login_activity_layout=0x7f030002;
        public static final int com_facebook_picker_activity_circle_row=0x7f030003;
        public static final int com_facebook_picker_checkbox=0x7f030004;
        public static final int com_facebook_picker_image=0x7f030005;
        public static final int com_facebook_picker_list_row=0x7f030006;
        public static final int com_facebook_picker_list_section_header=0x7f030007;
        public static final int com_facebook_picker_search_box=0x7f030008;
        public static final int com_facebook_picker_title_bar=0x7f030009;
        public static final int com_facebook_picker_title_bar_stub=0x7f03000a;
        public static final int com_facebook_placepickerfragment=0x7f03000b;
        public static final int com_facebook_placepickerfragment_list_row=0x7f03000c;
        public static final int com_facebook_usersettingsfragment=0x7f03000d;
        public static final int create_event=0x7f03000e;
        public static final int facebook_settings=0x7f03000f;
        public static final int friend_picker=0x7f030010;
        public static final int friends_display=0x7f030011;
        public static final int friends_item=0x7f030012;
        public static final int help=0x7f030013;
        public static final int history=0x7f030014;
        public static final int history_item=0x7f030015;
        public static final int home=0x7f030016;
        public static final int list_item=0x7f030017;
        public static final int login=0x7f030018;
        public static final int main_settings=0x7f030019;
        public static final int pedometer_settings=0x7f03001a;
        public static final int send_invite=0x7f03001b;
        public static final int social=0x7f03001c;
        public static final int social_logged_in=0x7f03001d;
        public static final int social_logged_out=0x7f03001e;
        public static final int splash=0x7f03001f;
    }
    public static final class string {
        public static final int AskAquestion=0x7f05005a;
        public static final int GarvotoFullSiteMsg=0x7f050057;
        public static final int FacebookMsg=0x7f050058;
        public static final int MemberAppLaunchMsg=0x7f050055;
        public static final int add_friends_text=0x7f050034;
        public static final int app_id=0x7f05001b;
        public static final int app_name=0x7f05001a;
        public static final int calories_count=0x7f050029;
        public static final int calories_text=0x7f050028;
        public static final int cfAskQuestion=0x7f05004f;
        public static final int cfFacbookLink=0x7f05004d;
        public static final int cfFullSite=0x7f05004c;
        public static final int cfMobileSite=0x7f05004b;
        public static final int cfTwitterLink=0x7f05004e;
        public static final int com_facebook_choose_friends=0x7f05000f;
        public static final int com_facebook_dialogloginactivity_ok_button=0x7f050000;
        public static final int com_facebook_internet_permission_error_message=0x7f050013;
        public static final int com_facebook_internet_permission_error_title=0x7f050012;
        public static final int com_facebook_loading=0x7f050011;
        public static final int com_facebook_loginview_cancel_action=0x7f050006;
        public static final int com_facebook_loginview_log_in_button=0x7f050002;
        public static final int com_facebook_loginview_log_out_action=0x7f050005;
        public static final int com_facebook_loginview_log_out_button=0x7f050001;
        public static final int com_facebook_loginview_logged_in_as=0x7f050003;
        public static final int com_facebook_loginview_logged_in_using_facebook=0x7f050004;
        public static final int com_facebook_logo_content_description=0x7f050007;
        public static final int com_facebook_nearby=0x7f050010;
        public static final int com_facebook_picker_done_button_text=0x7f05000e;
        public static final int com_facebook_placepicker_subtitle_catetory_only_format=0x7f05000c;
        public static final int com_facebook_placepicker_subtitle_format=0x7f05000b;
        public static final int com_facebook_placepicker_subtitle_were_here_only_format=0x7f05000d;
        public static final int com_facebook_requesterror_password_changed=0x7f050016;
        public static final int com_facebook_requesterror_permissions=0x7f050018;
        public static final int com_facebook_requesterror_reconnect=0x7f050017;
        public static final int com_facebook_requesterror_relogin=0x7f050015;
        public static final int com_facebook_requesterror_web_login=0x7f050014;
        public static final int com_facebook_usersettingsfragment_log_in_button=0x7f050008;
        public static final int com_facebook_usersettingsfragment_logged_in=0x7f050009;
        public static final int com_facebook_usersettingsfragment_not_logged_in=0x7f05000a;
        public static final int create_event_text=0x7f05002e;
        public static final int date_text=0x7f050035;
        public static final int declined_text=0x7f050037;
        public static final int description_text=0x7f050030;
        public static final int disclaimerMsg=0x7f05005c;
        public static final int duplicatePostMessage=0x7f05003c;
        public static final int eofException=0x7f050041;
        public static final int error_authentication_reopen=0x7f050044;
        public static final int error_authentication_retry=0x7f050043;
        public static final int error_bad_request=0x7f050047;
        public static final int error_dialog_button_text=0x7f05001e;
        public static final int error_dialog_cancel_text=0x7f05004a;
        public static final int error_dialog_default_text=0x7f05001f;
        public static final int error_dialog_title=0x7f05001d;
        public static final int error_permission=0x7f050045;
        public static final int error_server=0x7f050046;
        public static final int error_unknown=0x7f050048;
        public static final int eventFilterString=0x7f050054;
        public static final int eventLocationError=0x7f05003f;
        public static final int eventSuccess=0x7f050050;
        public static final int eventTitleError=0x7f050040;
        public static final int event_invite_text=0x7f050033;
        public static final int going_text=0x7f050039;
        public static final int hello=0x7f050019;
        public static final int inviteToAppMsg=0x7f05005b;
        public static final int inviteToAppSuccess=0x7f050052;
        public static final int inviteToEventSuccess=0x7f050053;
        public static final int location_text=0x7f05002f;
        public static final int maybe_text=0x7f050038;
        public static final int miles_count=0x7f05002b;
        public static final int miles_text=0x7f05002a;
        public static final int networkError=0x7f050042;
        public static final int noPostMessage=0x7f050049;
        public static final int no_location_error=0x7f050020;
        public static final int no_response_text=0x7f050036;
        public static final int playstoreMsg=0x7f050056;
        public static final int postDlgTitle=0x7f05003b;
        public static final int postSuccess=0x7f050051;
        public static final int post_to_wall_text=0x7f050025;
        public static final int select_picture=0x7f050021;
        public static final int sensitivity=0x7f050024;
        public static final int splash=0x7f05001c;
        public static final int stepLengthError=0x7f05003d;
        public static final int step_length_text=0x7f050022;
        public static final int steps_count=0x7f050026;
        public static final int steps_text=0x7f050027;
        public static final int stopwatch_count=0x7f05002c;
        public static final int stopwatch_text=0x7f05002d;
        public static final int time_run_text=0x7f05003a;
        public static final int time_text=0x7f050032;
        public static final int title_text=0x7f050031;
        public static final int twitterMsg=0x7f050059;
        public static final int weight=0x7f050023;
        public static final int weightError=0x7f05003e;
    }
    public static final class style {
        public static final int com_facebook_loginview_default_style=0x7f080000;
        public static final int com_facebook_loginview_silver_style=0x7f080001;
        public static final int customProgressDialog=0x7f080002;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_facebook_friend_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_friend_picker_fragment_multi_select com_facebook_friend_picker_fragment_multi_select}</code></td><td> </td></tr>
           </table>
           @see #com_facebook_friend_picker_fragment_multi_select
         */
        public static final int[] com_facebook_friend_picker_fragment={
            0x7f010007
        };
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#multi_select}
          attribute's value can be found in the {@link #com_facebook_friend_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:multi_select
        */
        public static final int com_facebook_friend_picker_fragment_multi_select=0;
        /** Attributes that can be used with a com_facebook_login_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_login_view_confirm_logout com_facebook_login_view_confirm_logout}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_login_view_fetch_user_info com_facebook_login_view_fetch_user_info}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_login_view_login_text com_facebook_login_view_login_text}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_login_view_logout_text com_facebook_login_view_logout_text}</code></td><td> </td></tr>
           </table>
           @see #com_facebook_login_view_confirm_logout
           @see #com_facebook_login_view_fetch_user_info
           @see #com_facebook_login_view_login_text
           @see #com_facebook_login_view_logout_text
         */
        public static final int[] com_facebook_login_view={
            0x7f01000c, 0x7f01000d, 0x7f01000e, 0x7f01000f
        };
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#confirm_logout}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.garvoto.social.pedometer:confirm_logout
        */
        public static final int com_facebook_login_view_confirm_logout=0;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#fetch_user_info}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.garvoto.social.pedometer:fetch_user_info
        */
        public static final int com_facebook_login_view_fetch_user_info=1;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#login_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.garvoto.social.pedometer:login_text
        */
        public static final int com_facebook_login_view_login_text=2;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#logout_text}
          attribute's value can be found in the {@link #com_facebook_login_view} array.
          @attr name com.garvoto.social.pedometer:logout_text
        */
        public static final int com_facebook_login_view_logout_text=3;
        /** Attributes that can be used with a com_facebook_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_pictures com_facebook_picker_fragment_show_pictures}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_extra_fields com_facebook_picker_fragment_extra_fields}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_show_title_bar com_facebook_picker_fragment_show_title_bar}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_text com_facebook_picker_fragment_title_text}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_text com_facebook_picker_fragment_done_button_text}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_title_bar_background com_facebook_picker_fragment_title_bar_background}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_picker_fragment_done_button_background com_facebook_picker_fragment_done_button_background}</code></td><td> </td></tr>
           </table>
           @see #com_facebook_picker_fragment_show_pictures
           @see #com_facebook_picker_fragment_extra_fields
           @see #com_facebook_picker_fragment_show_title_bar
           @see #com_facebook_picker_fragment_title_text
           @see #com_facebook_picker_fragment_done_button_text
           @see #com_facebook_picker_fragment_title_bar_background
           @see #com_facebook_picker_fragment_done_button_background
         */
        public static final int[] com_facebook_picker_fragment={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#done_button_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:done_button_background
        */
        public static final int com_facebook_picker_fragment_done_button_background=6;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#done_button_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:done_button_text
        */
        public static final int com_facebook_picker_fragment_done_button_text=4;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#extra_fields}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:extra_fields
        */
        public static final int com_facebook_picker_fragment_extra_fields=1;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#show_pictures}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:show_pictures
        */
        public static final int com_facebook_picker_fragment_show_pictures=0;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#show_title_bar}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:show_title_bar
        */
        public static final int com_facebook_picker_fragment_show_title_bar=2;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#title_bar_background}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:title_bar_background
        */
        public static final int com_facebook_picker_fragment_title_bar_background=5;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#title_text}
          attribute's value can be found in the {@link #com_facebook_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:title_text
        */
        public static final int com_facebook_picker_fragment_title_text=3;
        /** Attributes that can be used with a com_facebook_place_picker_fragment.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_radius_in_meters com_facebook_place_picker_fragment_radius_in_meters}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_results_limit com_facebook_place_picker_fragment_results_limit}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_search_text com_facebook_place_picker_fragment_search_text}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_place_picker_fragment_show_search_box com_facebook_place_picker_fragment_show_search_box}</code></td><td> </td></tr>
           </table>
           @see #com_facebook_place_picker_fragment_radius_in_meters
           @see #com_facebook_place_picker_fragment_results_limit
           @see #com_facebook_place_picker_fragment_search_text
           @see #com_facebook_place_picker_fragment_show_search_box
         */
        public static final int[] com_facebook_place_picker_fragment={
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#radius_in_meters}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:radius_in_meters
        */
        public static final int com_facebook_place_picker_fragment_radius_in_meters=0;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#results_limit}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:results_limit
        */
        public static final int com_facebook_place_picker_fragment_results_limit=1;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#search_text}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:search_text
        */
        public static final int com_facebook_place_picker_fragment_search_text=2;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#show_search_box}
          attribute's value can be found in the {@link #com_facebook_place_picker_fragment} array.
          @attr name com.garvoto.social.pedometer:show_search_box
        */
        public static final int com_facebook_place_picker_fragment_show_search_box=3;
        /** Attributes that can be used with a com_facebook_profile_picture_view.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_preset_size com_facebook_profile_picture_view_preset_size}</code></td><td> </td></tr>
           <tr><td><code>{@link #com_facebook_profile_picture_view_is_cropped com_facebook_profile_picture_view_is_cropped}</code></td><td> </td></tr>
           </table>
           @see #com_facebook_profile_picture_view_preset_size
           @see #com_facebook_profile_picture_view_is_cropped
         */
        public static final int[] com_facebook_profile_picture_view={
            0x7f010010, 0x7f010011
        };
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#is_cropped}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.garvoto.social.pedometer:is_cropped
        */
        public static final int com_facebook_profile_picture_view_is_cropped=1;
        /**
          <p>This symbol is the offset where the {@link com.garvoto.social.pedometer.R.attr#preset_size}
          attribute's value can be found in the {@link #com_facebook_profile_picture_view} array.
          @attr name com.garvoto.social.pedometer:preset_size
        */
        public static final int com_facebook_profile_picture_view_preset_size=0;
    }
}
