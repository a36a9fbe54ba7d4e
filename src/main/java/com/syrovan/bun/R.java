package com.syrovan.bun;

public final class R {
    private R() {
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131689472;
        public static final int ic_launcher_background = 2131689473;
        public static final int ic_launcher_foreground = 2131689474;
        public static final int ic_launcher_round = 2131689475;

        private mipmap() {
        }
    }

    public static final class layout {
        public static final int activity_main = 2131558428;

        private layout() {
        }
    }

    public static final class id {
        public static final int FENa = 2131361796;
        public static final int adContainerView = 2131361863;
        public static final int button1 = 2131361899;
        public static final int button2 = 2131361900;
        public static final int editTextNumber1 = 2131361975;
        public static final int editTextNumber2 = 2131361976;
        public static final int enterValue = 2131361984;
        public static final int enterValue2 = 2131361985;
        public static final int kreska = 2131362037;
        public static final int naglowek = 2131362109;
        public static final int parentlayout = 2131362143;
        public static final int view2 = 2131362292;
        public static final int wynik = 2131362309;

        private id() {
        }
    }

    public static final class drawable {
        public static final int background1 = 2131230845;
        public static final int background2 = 2131230846;
        public static final int bord = 2131230847;
        public static final int borders2 = 2131230848;
        public static final int buttonshadow = 2131230857;
        public static final int ic_launcher_background = 2131230888;
        public static final int ic_launcher_foreground = 2131230889;

        private drawable() {
        }
    }

    public static final class font {
        public static final int basic = 2131296256;

        private font() {
        }
    }

    public static final class color {
        public static final int black = 2131099681;
        public static final int hintcolor = 2131099757;
        public static final int ic_launcher_background = 2131099758;
        public static final int kartaczerwona = 2131099759;
        public static final int kartazielona = 2131099760;
        public static final int obramowanieczerwone = 2131100386;
        public static final int obramowaniezielne = 2131100387;
        public static final int pdfczerwony = 2131100388;
        public static final int purple_200 = 2131100397;
        public static final int purple_500 = 2131100398;
        public static final int purple_501 = 2131100399;
        public static final int purple_502 = 2131100400;
        public static final int purple_700 = 2131100401;
        public static final int red = 2131100402;
        public static final int teal_200 = 2131100415;
        public static final int teal_700 = 2131100416;
        public static final int teal_701 = 2131100417;
        public static final int textczerwony = 2131100418;
        public static final int textzielony = 2131100419;
        public static final int white = 2131100422;

        private color() {
        }
    }

    public static final class anim {
        public static final int animacja0 = 2130771980;
        public static final int animacja1 = 2130771981;
        public static final int animacja2 = 2130771982;
        public static final int animacja3 = 2130771983;
        public static final int fadein = 2130772000;
        public static final int layout_animation = 2130772002;
        public static final int scale1 = 2130772016;
        public static final int scale2 = 2130772017;
        public static final int scalein = 2130772018;
        public static final int scaleout = 2130772019;

        private anim() {
        }
    }

    public static final class array {
        public static final int com_google_android_gms_fonts_certs = 2130903040;
        public static final int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static final int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static final int preloaded_fonts = 2130903043;
        public static final int spinner = 2130903044;

        private array() {
        }
    }

    public static final class string {
        public static final int app_name = 2131886110;
        public static final int areyousure = 2131886112;
        public static final int bannerdiabetesdiary = 2131886113;
        public static final int bannerprzydkladodtestow = 2131886114;
        public static final int borderline = 2131886115;
        public static final int czas12 = 2131886145;
        public static final int czas24 = 2131886146;
        public static final int date = 2131886147;
        public static final int dateformat = 2131886148;
        public static final int ddmmyyyy = 2131886149;
        public static final int default_web_client_id = 2131886150;
        public static final int deleteall = 2131886151;
        public static final int dupa = 2131886152;
        public static final int enter_value = 2131886153;
        public static final int gcm_defaultSenderId = 2131886162;
        public static final int google_api_key = 2131886163;
        public static final int google_app_id = 2131886164;
        public static final int google_crash_reporting_api_key = 2131886165;
        public static final int google_storage_bucket = 2131886166;
        public static final int label1 = 2131886170;
        public static final int label2 = 2131886171;
        public static final int label3 = 2131886172;
        public static final int mgdl = 2131886210;
        public static final int mmddyyyy = 2131886211;
        public static final int mmolL = 2131886212;
        public static final int no = 2131886278;
        public static final int notes = 2131886279;
        public static final int notes2 = 2131886280;
        public static final int off = 2131886284;
        public static final int on = 2131886293;
        public static final int project_id = 2131886299;
        public static final int staytuned = 2131886314;
        public static final int staytunedtext = 2131886315;
        public static final int time = 2131886316;
        public static final int timeformat = 2131886317;
        public static final int timeofday = 2131886318;
        public static final int unitconverter = 2131886319;
        public static final int units = 2131886320;
        public static final int update = 2131886321;
        public static final int yes = 2131886323;

        private string() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    public static final class style {
        public static final int Theme_BloodSugarUnits = 2131952152;

        private style() {
        }
    }
}
