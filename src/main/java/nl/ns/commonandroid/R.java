package nl.ns.commonandroid;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int loader_anim=0x7f040001;
        public static final int slide_in_left=0x7f040002;
        public static final int slide_in_right=0x7f040003;
        public static final int slide_out_left=0x7f040004;
        public static final int slide_out_right=0x7f040005;
    }
    public static final class array {
        public static final int am_pm=0x7f070000;
        public static final int months=0x7f070001;
        public static final int weekDays=0x7f070002;
    }
    public static final class attr {
        public static final int arrowColor=0x7f010004;
        public static final int arrowDirection=0x7f010001;
        public static final int backgroundColor=0x7f010013;
        public static final int barColor=0x7f010014;
        public static final int barLevel=0x7f010011;
        public static final int cameraBearing=0x7f01001a;
        /**  Specifieren de kaartpositie. 
         */
        public static final int cameraTargetLat=0x7f01001b;
        public static final int cameraTargetLng=0x7f01001c;
        public static final int cameraTilt=0x7f01001d;
        public static final int cameraZoom=0x7f01001e;
        public static final int circularBackgroundColor=0x7f010003;
        public static final int dialColor=0x7f01000c;
        public static final int dialWidth=0x7f010009;
        public static final int direction=0x7f01000e;
        public static final int font=0x7f010005;
        public static final int inanimation_duration=0x7f010016;
        public static final int inanimation_startOffset=0x7f010017;
        public static final int innerBackgroundColor=0x7f01000a;
        public static final int level=0x7f010010;
        public static final int mapType=0x7f010019;
        public static final int orientation=0x7f010012;
        public static final int outerBackgroundColor=0x7f01000b;
        public static final int shadowColor=0x7f01000d;
        public static final int src=0x7f010018;
        public static final int startAngle=0x7f01000f;
        public static final int startLevel=0x7f010015;
        public static final int stopDividerViewColor=0x7f010027;
        public static final int stopDividerViewDashGapWidth=0x7f01002b;
        public static final int stopDividerViewDashWidth=0x7f01002a;
        public static final int stopDividerViewDashed=0x7f010029;
        public static final int stopDividerViewStrokeWidth=0x7f010028;
        public static final int stopViewColor=0x7f01002c;
        public static final int stopViewFill=0x7f01002d;
        public static final int stopViewStrokeWidth=0x7f01002e;
        public static final int textViewFont=0x7f01002f;
        public static final int treintijd_negatieve_vertraging_color=0x7f010032;
        public static final int treintijd_tijd_textsize=0x7f010030;
        public static final int treintijd_vertraging_textsize=0x7f010031;
        public static final int uiCompass=0x7f01001f;
        public static final int uiRotateGestures=0x7f010020;
        public static final int uiScrollGestures=0x7f010021;
        public static final int uiTiltGestures=0x7f010022;
        public static final int uiZoomControls=0x7f010023;
        public static final int uiZoomGestures=0x7f010024;
        public static final int useCircularBackground=0x7f010002;
        public static final int useViewLifecycle=0x7f010025;
        public static final int zOrderOnTop=0x7f010026;
    }
    public static final class bool {
        public static final int isTablet=0x7f080000;
    }
    public static final class color {
        public static final int button_flat_pressed=0x7f090000;
        public static final int common_action_bar_splitter=0x7f090001;
        public static final int common_signin_btn_dark_text_default=0x7f090002;
        public static final int common_signin_btn_dark_text_disabled=0x7f090003;
        public static final int common_signin_btn_dark_text_focused=0x7f090004;
        public static final int common_signin_btn_dark_text_pressed=0x7f090005;
        public static final int common_signin_btn_default_background=0x7f090006;
        public static final int common_signin_btn_light_text_default=0x7f090007;
        public static final int common_signin_btn_light_text_disabled=0x7f090008;
        public static final int common_signin_btn_light_text_focused=0x7f090009;
        public static final int common_signin_btn_light_text_pressed=0x7f09000a;
        public static final int common_signin_btn_text_dark=0x7f09002d;
        public static final int common_signin_btn_text_light=0x7f09002e;
        public static final int dateTimeDividerDialog=0x7f09000f;
        public static final int linkButtonSecondaryNormal=0x7f090010;
        public static final int linkButtonSecondaryUnpressed=0x7f090011;
        public static final int negatieveVertraging=0x7f090012;
        public static final int ns_arriva=0x7f090013;
        public static final int ns_arriva_breng=0x7f090014;
        public static final int ns_blauw=0x7f090015;
        public static final int ns_blauw_10=0x7f090016;
        public static final int ns_button_wit_pressed=0x7f090017;
        public static final int ns_db=0x7f090018;
        public static final int ns_gauge_dial=0x7f090019;
        public static final int ns_gauge_inner_background=0x7f09001a;
        public static final int ns_gauge_outer_background=0x7f09001b;
        public static final int ns_gauge_shadow=0x7f09001c;
        public static final int ns_geel=0x7f09001d;
        public static final int ns_grijs=0x7f09001e;
        public static final int ns_level_bar_background=0x7f09001f;
        public static final int ns_level_bar_bar_color=0x7f090020;
        public static final int ns_lichtblauw=0x7f090021;
        public static final int ns_loader_background=0x7f090022;
        public static final int ns_nmbs=0x7f090023;
        public static final int ns_ns=0x7f090024;
        public static final int ns_rood=0x7f090025;
        public static final int ns_syntus=0x7f090026;
        public static final int ns_valleilijn=0x7f090027;
        public static final int ns_veolia=0x7f090028;
        public static final int ns_wit=0x7f090029;
        public static final int outGreyed=0x7f09002a;
        public static final int text_inactive=0x7f09002b;
        public static final int view_background_light=0x7f09002c;
    }
    public static final class dimen {
        public static final int detail_spoorNummer=0x7f0b0001;
    }
    public static final class drawable {
        public static final int button_date_picker_next=0x7f020002;
        public static final int button_date_picker_previous=0x7f020003;
        public static final int button_lightblue=0x7f020004;
        public static final int button_lightblue_pressed=0x7f020005;
        public static final int common_signin_btn_icon_dark=0x7f020007;
        public static final int common_signin_btn_icon_disabled_dark=0x7f020008;
        public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020009;
        public static final int common_signin_btn_icon_disabled_focus_light=0x7f02000a;
        public static final int common_signin_btn_icon_disabled_light=0x7f02000b;
        public static final int common_signin_btn_icon_focus_dark=0x7f02000c;
        public static final int common_signin_btn_icon_focus_light=0x7f02000d;
        public static final int common_signin_btn_icon_light=0x7f02000e;
        public static final int common_signin_btn_icon_normal_dark=0x7f02000f;
        public static final int common_signin_btn_icon_normal_light=0x7f020010;
        public static final int common_signin_btn_icon_pressed_dark=0x7f020011;
        public static final int common_signin_btn_icon_pressed_light=0x7f020012;
        public static final int common_signin_btn_text_dark=0x7f020013;
        public static final int common_signin_btn_text_disabled_dark=0x7f020014;
        public static final int common_signin_btn_text_disabled_focus_dark=0x7f020015;
        public static final int common_signin_btn_text_disabled_focus_light=0x7f020016;
        public static final int common_signin_btn_text_disabled_light=0x7f020017;
        public static final int common_signin_btn_text_focus_dark=0x7f020018;
        public static final int common_signin_btn_text_focus_light=0x7f020019;
        public static final int common_signin_btn_text_light=0x7f02001a;
        public static final int common_signin_btn_text_normal_dark=0x7f02001b;
        public static final int common_signin_btn_text_normal_light=0x7f02001c;
        public static final int common_signin_btn_text_pressed_dark=0x7f02001d;
        public static final int common_signin_btn_text_pressed_light=0x7f02001e;
        public static final int custom_white_border=0x7f020025;
        public static final int date_time_tab_pressed=0x7f020026;
        public static final int date_time_tab_text_color=0x7f020027;
        public static final int date_time_tab_unpressed=0x7f020028;
        public static final int grey_rounded=0x7f020029;
        public static final int grey_rounded_dark=0x7f02002a;
        public static final int ic_plusone_medium_off_client=0x7f02002b;
        public static final int ic_plusone_small_off_client=0x7f02002c;
        public static final int ic_plusone_standard_off_client=0x7f02002d;
        public static final int ic_plusone_tall_off_client=0x7f02002e;
        public static final int link_button_secondary_text_color=0x7f020030;
        public static final int link_button_text_color=0x7f020031;
        public static final int loader_nslogo=0x7f020032;
        public static final int logo_arriva=0x7f020033;
        public static final int logo_breng=0x7f020034;
        public static final int logo_citynightline=0x7f020035;
        public static final int logo_connexxion=0x7f020036;
        public static final int logo_db=0x7f020037;
        public static final int logo_eurobahn=0x7f020038;
        public static final int logo_hispeed=0x7f020039;
        public static final int logo_icdirect=0x7f02003a;
        public static final int logo_ice=0x7f02003b;
        public static final int logo_nmbs=0x7f02003c;
        public static final int logo_ns=0x7f02003d;
        public static final int logo_ns_small=0x7f02003e;
        public static final int logo_syntus=0x7f02003f;
        public static final int logo_thalys=0x7f020040;
        public static final int logo_valleilijn=0x7f020041;
        public static final int logo_veolia=0x7f020042;
        public static final int marker_location=0x7f020043;
        public static final int marker_tussenstop=0x7f020044;
        public static final int pointer_bluedark_bottomleft=0x7f020045;
        public static final int pointer_bluedark_bottomright=0x7f020046;
        public static final int pointer_bluedark_left=0x7f020047;
        public static final int pointer_bluedark_rechtsboven=0x7f020048;
        public static final int pointer_bluedark_right=0x7f020049;
        public static final int pointer_bluedark_stroke_bottomleft=0x7f02004a;
        public static final int pointer_bluedark_stroke_bottomright=0x7f02004b;
        public static final int pointer_bluedark_stroke_left=0x7f02004c;
        public static final int pointer_bluedark_stroke_right=0x7f02004d;
        public static final int pointer_bluedark_stroke_topleft=0x7f02004e;
        public static final int pointer_bluedark_stroke_topright=0x7f02004f;
        public static final int pointer_bluedark_topleft=0x7f020050;
        public static final int pointer_bluedark_topright=0x7f020051;
        public static final int powered_by_google_dark=0x7f020052;
        public static final int powered_by_google_light=0x7f020053;
        public static final int selector_button_flat=0x7f020054;
        public static final int selector_button_lightblue=0x7f020055;
        public static final int selector_button_white=0x7f020056;
        public static final int selector_date_time_tab=0x7f020057;
        public static final int selector_now_button=0x7f020058;
        public static final int station_bluedark_stroke=0x7f02005a;
    }
    public static final class id {
        public static final int aankomstStopView=0x7f0a0012;
        public static final int actionButtons=0x7f0a0020;
        public static final int arrival=0x7f0a001b;
        public static final int asSoonAsPossible=0x7f0a0018;
        public static final int bottom=0x7f0a0003;
        public static final int buttonHolder=0x7f0a0017;
        public static final int buttonOk=0x7f0a0027;
        public static final int cancel=0x7f0a0024;
        public static final int cijfer=0x7f0a0034;
        public static final int clockwise=0x7f0a0007;
        public static final int counterClockwise=0x7f0a0008;
        public static final int dateSwitcher=0x7f0a0022;
        public static final int departure=0x7f0a001a;
        public static final int done=0x7f0a0025;
        public static final int horizontal=0x7f0a0009;
        public static final int hybrid=0x7f0a000f;
        public static final int image=0x7f0a0028;
        public static final int infoText=0x7f0a0026;
        public static final int latest=0x7f0a001c;
        public static final int left=0x7f0a0001;
        public static final int letter=0x7f0a0035;
        public static final int lijn=0x7f0a0029;
        public static final int nextButton=0x7f0a0023;
        public static final int none=0x7f0a000b;
        public static final int normal=0x7f0a000c;
        public static final int nowButton=0x7f0a001f;
        public static final int previousButton=0x7f0a0021;
        public static final int right=0x7f0a0002;
        public static final int satellite=0x7f0a000d;
        public static final int spoorTekst=0x7f0a0036;
        public static final int stationsnaam=0x7f0a0037;
        public static final int stopDividerView=0x7f0a0011;
        public static final int tabNavigator=0x7f0a0019;
        public static final int terrain=0x7f0a000e;
        public static final int tijd=0x7f0a0039;
        public static final int tijden=0x7f0a0038;
        public static final int timeHolder=0x7f0a001d;
        public static final int timePicker=0x7f0a001e;
        public static final int top=0x7f0a0000;
        public static final int vertical=0x7f0a000a;
        public static final int vertraging=0x7f0a003a;
        public static final int vertrekStopView=0x7f0a0010;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0c0000;
    }
    public static final class layout {
        public static final int botje=0x7f030000;
        public static final int date_time_picker=0x7f030003;
        public static final int info_dialog=0x7f030004;
        public static final int loader_view=0x7f030005;
        public static final int reisplanner_spoor=0x7f030008;
        public static final int spoorkaart_marker=0x7f030009;
        public static final int tab_navigator=0x7f03000a;
        public static final int treintijdview=0x7f03000b;
    }
    public static final class raw {
        public static final int geotrust=0x7f060001;
    }
    public static final class string {
        public static final int auth_client_needs_enabling_title=0x7f0d003f;
        public static final int auth_client_needs_installation_title=0x7f0d0040;
        public static final int auth_client_needs_update_title=0x7f0d0041;
        public static final int auth_client_play_services_err_notification_msg=0x7f0d0042;
        public static final int auth_client_requested_by_msg=0x7f0d0043;
        public static final int auth_client_using_bad_version_title=0x7f0d0044;
        public static final int common_google_play_services_enable_button=0x7f0d0002;
        public static final int common_google_play_services_enable_text=0x7f0d0003;
        public static final int common_google_play_services_enable_title=0x7f0d0004;
        public static final int common_google_play_services_error_notification_requested_by_msg=0x7f0d0005;
        public static final int common_google_play_services_install_button=0x7f0d0006;
        public static final int common_google_play_services_install_text_phone=0x7f0d0007;
        public static final int common_google_play_services_install_text_tablet=0x7f0d0008;
        public static final int common_google_play_services_install_title=0x7f0d0009;
        public static final int common_google_play_services_invalid_account_text=0x7f0d000a;
        public static final int common_google_play_services_invalid_account_title=0x7f0d000b;
        public static final int common_google_play_services_needs_enabling_title=0x7f0d000c;
        public static final int common_google_play_services_network_error_text=0x7f0d000d;
        public static final int common_google_play_services_network_error_title=0x7f0d000e;
        public static final int common_google_play_services_notification_needs_installation_title=0x7f0d000f;
        public static final int common_google_play_services_notification_needs_update_title=0x7f0d0010;
        public static final int common_google_play_services_notification_ticker=0x7f0d0011;
        public static final int common_google_play_services_unknown_issue=0x7f0d0012;
        public static final int common_google_play_services_unsupported_date_text=0x7f0d0013;
        public static final int common_google_play_services_unsupported_text=0x7f0d0014;
        public static final int common_google_play_services_unsupported_title=0x7f0d0015;
        public static final int common_google_play_services_update_button=0x7f0d0016;
        public static final int common_google_play_services_update_text=0x7f0d0017;
        public static final int common_google_play_services_update_title=0x7f0d0018;
        public static final int common_signin_button_text=0x7f0d0019;
        public static final int common_signin_button_text_long=0x7f0d001a;
        public static final int date_time_arrival=0x7f0d0020;
        public static final int date_time_cancel=0x7f0d0021;
        public static final int date_time_departure=0x7f0d0022;
        public static final int date_time_done=0x7f0d0023;
        public static final int date_time_latest=0x7f0d0024;
        public static final int date_time_nu=0x7f0d0025;
        public static final int date_time_today=0x7f0d0026;
        public static final int date_time_tomorrow=0x7f0d0027;
        public static final int date_time_yesterday=0x7f0d0028;
        public static final int date_time_zsm=0x7f0d0029;
        public static final int marker_arrival=0x7f0d002b;
        public static final int marker_departure=0x7f0d002c;
        public static final int ns_common_android_app_name=0x7f0d002d;
        public static final int ns_netwerkerror_tekst=0x7f0d002e;
        public static final int ns_ok=0x7f0d002f;
        public static final int reisplanner_adviessoort_minsteOverstappen=0x7f0d0032;
        public static final int reisplanner_adviessoort_optimaal=0x7f0d0033;
        public static final int reisplanner_adviessoort_snelsteVerbinding=0x7f0d0034;
        public static final int reisplanner_overstap_10=0x7f0d0035;
        public static final int reisplanner_overstap_15=0x7f0d0036;
        public static final int reisplanner_overstap_20=0x7f0d0037;
        public static final int reisplanner_overstap_5=0x7f0d0038;
        public static final int reisplanner_overstap_direct=0x7f0d0039;
        public static final int spoor=0x7f0d003b;
    }
    public static final class style {
        public static final int NsDetailTekst=0x7f0e0007;
        public static final int SpoorViewStyleCijfer=0x7f0e0008;
        public static final int SpoorViewStyleLetter=0x7f0e0009;
        public static final int TreinTijdViewNormalText=0x7f0e000a;
        public static final int TreinTijdViewVertragingText=0x7f0e000b;
        public static final int dateTimePickerTab=0x7f0e000c;
        public static final int flatButton=0x7f0e000d;
        public static final int linkButton=0x7f0e000e;
        public static final int linkButtonSecondary=0x7f0e000f;
        public static final int reismogelijkhedenTekst=0x7f0e0010;
        public static final int reismogelijkhedenVertraging=0x7f0e0011;
    }
    public static final class styleable {
        public static final int[] ArrowView = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
        };
        public static final int ArrowView_arrowColor=3;
        public static final int ArrowView_arrowDirection=0;
        public static final int ArrowView_circularBackgroundColor=2;
        public static final int ArrowView_useCircularBackground=1;
        /**  Attrs voor de ButtonExtended
         */
        public static final int[] ButtonExtended = {
            0x7f010005
        };
        public static final int ButtonExtended_font=0;
        public static final int[] Gauge = {
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010
        };
        public static final int Gauge_dialColor=3;
        public static final int Gauge_dialWidth=0;
        public static final int Gauge_direction=5;
        public static final int Gauge_innerBackgroundColor=1;
        public static final int Gauge_level=7;
        public static final int Gauge_outerBackgroundColor=2;
        public static final int Gauge_shadowColor=4;
        public static final int Gauge_startAngle=6;
        public static final int[] LevelBarView = {
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 
            0x7f010015
        };
        public static final int LevelBarView_backgroundColor=2;
        public static final int LevelBarView_barColor=3;
        public static final int LevelBarView_barLevel=0;
        public static final int LevelBarView_orientation=1;
        public static final int LevelBarView_startLevel=4;
        public static final int[] LoaderView = {
            0x7f010016, 0x7f010017, 0x7f010018
        };
        public static final int LoaderView_inanimation_duration=0;
        public static final int LoaderView_inanimation_startOffset=1;
        public static final int LoaderView_src=2;
        public static final int[] MapAttrs = {
            0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 
            0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 
            0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 
            0x7f010025, 0x7f010026
        };
        public static final int MapAttrs_cameraBearing=1;
        public static final int MapAttrs_cameraTargetLat=2;
        public static final int MapAttrs_cameraTargetLng=3;
        public static final int MapAttrs_cameraTilt=4;
        public static final int MapAttrs_cameraZoom=5;
        public static final int MapAttrs_mapType=0;
        public static final int MapAttrs_uiCompass=6;
        public static final int MapAttrs_uiRotateGestures=7;
        public static final int MapAttrs_uiScrollGestures=8;
        public static final int MapAttrs_uiTiltGestures=9;
        public static final int MapAttrs_uiZoomControls=10;
        public static final int MapAttrs_uiZoomGestures=11;
        public static final int MapAttrs_useViewLifecycle=12;
        public static final int MapAttrs_zOrderOnTop=13;
        public static final int[] StopDividerView = {
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 
            0x7f01002b
        };
        public static final int StopDividerView_stopDividerViewColor=0;
        public static final int StopDividerView_stopDividerViewDashGapWidth=4;
        public static final int StopDividerView_stopDividerViewDashWidth=3;
        public static final int StopDividerView_stopDividerViewDashed=2;
        public static final int StopDividerView_stopDividerViewStrokeWidth=1;
        public static final int[] StopView = {
            0x7f01002c, 0x7f01002d, 0x7f01002e
        };
        public static final int StopView_stopViewColor=0;
        public static final int StopView_stopViewFill=1;
        public static final int StopView_stopViewStrokeWidth=2;
        /**  Attrs voor de TextViewExtended
         */
        public static final int[] TextViewExtended = {
            0x7f01002f
        };
        public static final int TextViewExtended_textViewFont=0;
        public static final int[] TreinTijdView = {
            0x7f010030, 0x7f010031, 0x7f010032
        };
        public static final int TreinTijdView_treintijd_negatieve_vertraging_color=2;
        public static final int TreinTijdView_treintijd_tijd_textsize=0;
        public static final int TreinTijdView_treintijd_vertraging_textsize=1;
    };
}
