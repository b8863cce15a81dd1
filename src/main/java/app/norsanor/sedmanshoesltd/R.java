package app.norsanor.sedmanshoesltd;

public final class R {
  private R() {}

  public static final class color {
    private color() {}

    public static final int accent = 0x7f060018;

    public static final int black = 0x7f060021;

    public static final int clear = 0x7f060034;

    public static final int ic_launcher_background = 0x7f060052;

    public static final int primary = 0x7f060062;

    public static final int purple_200 = 0x7f06006b;

    public static final int purple_500 = 0x7f06006c;

    public static final int purple_700 = 0x7f06006d;

    public static final int secondary = 0x7f060070;

    public static final int splashColors = 0x7f060075;

    public static final int systemGray = 0x7f06007c;

    public static final int systemGray2 = 0x7f06007d;

    public static final int systemGray6 = 0x7f06007e;

    public static final int teal_200 = 0x7f06007f;

    public static final int teal_700 = 0x7f060080;

    public static final int white = 0x7f060085;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f07004e;

    public static final int activity_vertical_margin = 0x7f07004f;
  }

  public static final class drawable {
    private drawable() {}

    public static final int app_icon = 0x7f080058;

    public static final int bag = 0x7f08005a;

    public static final int bag_fill = 0x7f08005b;

    public static final int heart = 0x7f0800ca;

    public static final int heart_fill = 0x7f0800cb;

    public static final int home = 0x7f0800cc;

    public static final int home_fill = 0x7f0800cd;

    public static final int ic_action_settings = 0x7f0800cf;

    public static final int ic_action_settings_fill = 0x7f0800d0;

    public static final int ic_android_black_24dp = 0x7f0800d1;

    public static final int ic_baseline_4k_24 = 0x7f0800d2;

    public static final int ic_baseline_favorite_24 = 0x7f0800d3;

    public static final int ic_baseline_navigate_next_24 = 0x7f0800d4;

    public static final int ic_dashboard_black_24dp = 0x7f0800db;

    public static final int ic_home_black_24dp = 0x7f0800dc;

    public static final int ic_notifications_black_24dp = 0x7f0800df;

    public static final int list = 0x7f0800e2;

    public static final int masonry = 0x7f0800e3;

    public static final int masonry_fill = 0x7f0800e4;

    public static final int navigation_account_selector = 0x7f0800e5;

    public static final int navigation_cart_selector = 0x7f0800e6;

    public static final int navigation_home_selector = 0x7f0800e7;

    public static final int navigation_wishlist_selector = 0x7f0800e8;

    public static final int round_button = 0x7f0800f7;

    public static final int rounded_shape = 0x7f0800f8;

    public static final int splash_screen = 0x7f0800f9;

    public static final int stacked = 0x7f0800fb;

    public static final int user = 0x7f0800fe;

    public static final int user_fill = 0x7f0800ff;

    public static final int vertical_gradient = 0x7f080100;

    public static final int waiting = 0x7f080101;

    public static final int walking = 0x7f080102;
  }

  public static final class font {
    private font() {}

    public static final int abrilfatfaceregular = 0x7f090000;

    public static final int bebasneueregular = 0x7f090001;

    public static final int crimsontextbold = 0x7f090002;

    public static final int crimsontextbolditalic = 0x7f090003;

    public static final int crimsontextitalic = 0x7f090004;

    public static final int crimsontextregular = 0x7f090005;

    public static final int crimsontextsemibold = 0x7f090006;

    public static final int crimsontextsemibolditalic = 0x7f090007;

    public static final int interblack = 0x7f090008;

    public static final int interbold = 0x7f090009;

    public static final int interextrabold = 0x7f09000a;

    public static final int interextralight = 0x7f09000b;

    public static final int interlight = 0x7f09000c;

    public static final int intermedium = 0x7f09000d;

    public static final int interregular = 0x7f09000e;

    public static final int intersemibold = 0x7f09000f;

    public static final int interthin = 0x7f090010;

    public static final int kanitblack = 0x7f090011;

    public static final int kanitblackitalic = 0x7f090012;

    public static final int kanitbold = 0x7f090013;

    public static final int kanitbolditalic = 0x7f090014;

    public static final int kanitextrabold = 0x7f090015;

    public static final int kanitextrabolditalic = 0x7f090016;

    public static final int kanitextralight = 0x7f090017;

    public static final int kanitextralightitalic = 0x7f090018;

    public static final int kanititalic = 0x7f090019;

    public static final int kanitlight = 0x7f09001a;

    public static final int kanitlightitalic = 0x7f09001b;

    public static final int kanitmedium = 0x7f09001c;

    public static final int kanitmediumitalic = 0x7f09001d;

    public static final int kanitregular = 0x7f09001e;

    public static final int kanitsemibold = 0x7f09001f;

    public static final int kanitsemibolditalic = 0x7f090020;

    public static final int kanitthin = 0x7f090021;

    public static final int kanitthinitalic = 0x7f090022;

    public static final int latoblack = 0x7f090023;

    public static final int latoblackitalic = 0x7f090024;

    public static final int latobold = 0x7f090025;

    public static final int latobolditalic = 0x7f090026;

    public static final int latoitalic = 0x7f090027;

    public static final int latolight = 0x7f090028;

    public static final int latolightitalic = 0x7f090029;

    public static final int latoregular = 0x7f09002a;

    public static final int latothin = 0x7f09002b;

    public static final int latothinitalic = 0x7f09002c;

    public static final int librebaskervillebold = 0x7f09002d;

    public static final int librebaskervilleitalic = 0x7f09002e;

    public static final int librebaskervilleregular = 0x7f09002f;

    public static final int lorabold = 0x7f090030;

    public static final int lorabolditalic = 0x7f090031;

    public static final int loraitalic = 0x7f090032;

    public static final int loramedium = 0x7f090033;

    public static final int loramediumitalic = 0x7f090034;

    public static final int loraregular = 0x7f090035;

    public static final int lorasemibold = 0x7f090036;

    public static final int lorasemibolditalic = 0x7f090037;

    public static final int manropebold = 0x7f090038;

    public static final int manropeextrabold = 0x7f090039;

    public static final int manropeextralight = 0x7f09003a;

    public static final int manropelight = 0x7f09003b;

    public static final int manropemedium = 0x7f09003c;

    public static final int manroperegular = 0x7f09003d;

    public static final int manropesemibold = 0x7f09003e;

    public static final int merriweatherblack = 0x7f09003f;

    public static final int merriweatherblackitalic = 0x7f090040;

    public static final int merriweatherbold = 0x7f090041;

    public static final int merriweatherbolditalic = 0x7f090042;

    public static final int merriweatheritalic = 0x7f090043;

    public static final int merriweatherlight = 0x7f090044;

    public static final int merriweatherlightitalic = 0x7f090045;

    public static final int merriweatherregular = 0x7f090046;

    public static final int montserratblack = 0x7f090047;

    public static final int montserratblackitalic = 0x7f090048;

    public static final int montserratbold = 0x7f090049;

    public static final int montserratbolditalic = 0x7f09004a;

    public static final int montserratextrabold = 0x7f09004b;

    public static final int montserratextrabolditalic = 0x7f09004c;

    public static final int montserratextralight = 0x7f09004d;

    public static final int montserratextralightitalic = 0x7f09004e;

    public static final int montserratitalic = 0x7f09004f;

    public static final int montserratlight = 0x7f090050;

    public static final int montserratlightitalic = 0x7f090051;

    public static final int montserratmedium = 0x7f090052;

    public static final int montserratmediumitalic = 0x7f090053;

    public static final int montserratregular = 0x7f090054;

    public static final int montserratsemibold = 0x7f090055;

    public static final int montserratsemibolditalic = 0x7f090056;

    public static final int montserratthin = 0x7f090057;

    public static final int montserratthinitalic = 0x7f090058;

    public static final int nixieoneregular = 0x7f090059;

    public static final int opensansbold = 0x7f09005a;

    public static final int opensansbolditalic = 0x7f09005b;

    public static final int opensanscondensedbold = 0x7f09005c;

    public static final int opensanscondensedbolditalic = 0x7f09005d;

    public static final int opensanscondensedextrabold = 0x7f09005e;

    public static final int opensanscondensedextrabolditalic = 0x7f09005f;

    public static final int opensanscondenseditalic = 0x7f090060;

    public static final int opensanscondensedlight = 0x7f090061;

    public static final int opensanscondensedlightitalic = 0x7f090062;

    public static final int opensanscondensedmedium = 0x7f090063;

    public static final int opensanscondensedmediumitalic = 0x7f090064;

    public static final int opensanscondensedregular = 0x7f090065;

    public static final int opensanscondensedsemibold = 0x7f090066;

    public static final int opensanscondensedsemibolditalic = 0x7f090067;

    public static final int opensansextrabold = 0x7f090068;

    public static final int opensansextrabolditalic = 0x7f090069;

    public static final int opensansitalic = 0x7f09006a;

    public static final int opensanslight = 0x7f09006b;

    public static final int opensanslightitalic = 0x7f09006c;

    public static final int opensansmedium = 0x7f09006d;

    public static final int opensansmediumitalic = 0x7f09006e;

    public static final int opensansregular = 0x7f09006f;

    public static final int opensanssemibold = 0x7f090070;

    public static final int opensanssemibolditalic = 0x7f090071;

    public static final int opensanssemicondensedbold = 0x7f090072;

    public static final int opensanssemicondensedbolditalic = 0x7f090073;

    public static final int opensanssemicondensedextrabold = 0x7f090074;

    public static final int opensanssemicondensedextrabolditalic = 0x7f090075;

    public static final int opensanssemicondenseditalic = 0x7f090076;

    public static final int opensanssemicondensedlight = 0x7f090077;

    public static final int opensanssemicondensedlightitalic = 0x7f090078;

    public static final int opensanssemicondensedmedium = 0x7f090079;

    public static final int opensanssemicondensedmediumitalic = 0x7f09007a;

    public static final int opensanssemicondensedregular = 0x7f09007b;

    public static final int opensanssemicondensedsemibold = 0x7f09007c;

    public static final int opensanssemicondensedsemibolditalic = 0x7f09007d;

    public static final int oxygenbold = 0x7f09007e;

    public static final int oxygenlight = 0x7f09007f;

    public static final int oxygenregular = 0x7f090080;

    public static final int playfairdisplayblack = 0x7f090081;

    public static final int playfairdisplayblackitalic = 0x7f090082;

    public static final int playfairdisplaybold = 0x7f090083;

    public static final int playfairdisplaybolditalic = 0x7f090084;

    public static final int playfairdisplayextrabold = 0x7f090085;

    public static final int playfairdisplayextrabolditalic = 0x7f090086;

    public static final int playfairdisplayitalic = 0x7f090087;

    public static final int playfairdisplaymedium = 0x7f090088;

    public static final int playfairdisplaymediumitalic = 0x7f090089;

    public static final int playfairdisplayregular = 0x7f09008a;

    public static final int playfairdisplaysemibold = 0x7f09008b;

    public static final int playfairdisplaysemibolditalic = 0x7f09008c;

    public static final int poppinsblack = 0x7f09008d;

    public static final int poppinsblackitalic = 0x7f09008e;

    public static final int poppinsbold = 0x7f09008f;

    public static final int poppinsbolditalic = 0x7f090090;

    public static final int poppinsextrabold = 0x7f090091;

    public static final int poppinsextrabolditalic = 0x7f090092;

    public static final int poppinsextralight = 0x7f090093;

    public static final int poppinsextralightitalic = 0x7f090094;

    public static final int poppinsitalic = 0x7f090095;

    public static final int poppinslight = 0x7f090096;

    public static final int poppinslightitalic = 0x7f090097;

    public static final int poppinsmedium = 0x7f090098;

    public static final int poppinsmediumitalic = 0x7f090099;

    public static final int poppinsregular = 0x7f09009a;

    public static final int poppinssemibold = 0x7f09009b;

    public static final int poppinssemibolditalic = 0x7f09009c;

    public static final int poppinsthin = 0x7f09009d;

    public static final int poppinsthinitalic = 0x7f09009e;

    public static final int ralewayblack = 0x7f09009f;

    public static final int ralewayblackitalic = 0x7f0900a0;

    public static final int ralewaybold = 0x7f0900a1;

    public static final int ralewaybolditalic = 0x7f0900a2;

    public static final int ralewayextrabold = 0x7f0900a3;

    public static final int ralewayextrabolditalic = 0x7f0900a4;

    public static final int ralewayextralight = 0x7f0900a5;

    public static final int ralewayextralightitalic = 0x7f0900a6;

    public static final int ralewayitalic = 0x7f0900a7;

    public static final int ralewaylight = 0x7f0900a8;

    public static final int ralewaylightitalic = 0x7f0900a9;

    public static final int ralewaymedium = 0x7f0900aa;

    public static final int ralewaymediumitalic = 0x7f0900ab;

    public static final int ralewayregular = 0x7f0900ac;

    public static final int ralewaysemibold = 0x7f0900ad;

    public static final int ralewaysemibolditalic = 0x7f0900ae;

    public static final int ralewaythin = 0x7f0900af;

    public static final int ralewaythinitalic = 0x7f0900b0;

    public static final int robotoblack = 0x7f0900b2;

    public static final int robotoblackitalic = 0x7f0900b3;

    public static final int robotobold = 0x7f0900b4;

    public static final int robotobolditalic = 0x7f0900b5;

    public static final int robotoitalic = 0x7f0900b6;

    public static final int robotolight = 0x7f0900b7;

    public static final int robotolightitalic = 0x7f0900b8;

    public static final int robotomedium = 0x7f0900b9;

    public static final int robotomediumitalic = 0x7f0900ba;

    public static final int robotoregular = 0x7f0900bb;

    public static final int robotoslabblack = 0x7f0900bc;

    public static final int robotoslabbold = 0x7f0900bd;

    public static final int robotoslabextrabold = 0x7f0900be;

    public static final int robotoslabextralight = 0x7f0900bf;

    public static final int robotoslablight = 0x7f0900c0;

    public static final int robotoslabmedium = 0x7f0900c1;

    public static final int robotoslabregular = 0x7f0900c2;

    public static final int robotoslabsemibold = 0x7f0900c3;

    public static final int robotoslabthin = 0x7f0900c4;

    public static final int robotothin = 0x7f0900c5;

    public static final int robotothinitalic = 0x7f0900c6;

    public static final int sourcesansproblack = 0x7f0900c7;

    public static final int sourcesansproblackitalic = 0x7f0900c8;

    public static final int sourcesansprobold = 0x7f0900c9;

    public static final int sourcesansprobolditalic = 0x7f0900ca;

    public static final int sourcesansproextralight = 0x7f0900cb;

    public static final int sourcesansproextralightitalic = 0x7f0900cc;

    public static final int sourcesansproitalic = 0x7f0900cd;

    public static final int sourcesansprolight = 0x7f0900ce;

    public static final int sourcesansprolightitalic = 0x7f0900cf;

    public static final int sourcesansproregular = 0x7f0900d0;

    public static final int sourcesansprosemibold = 0x7f0900d1;

    public static final int sourcesansprosemibolditalic = 0x7f0900d2;

    public static final int yesevaoneregular = 0x7f0900d3;
  }

  public static final class style {
    private style() {}

    public static final int AppTheme_RoundedCornerMaterialButton = 0x7f120005;

    public static final int Theme_App_Starting = 0x7f120128;

    public static final int Theme_NorsaNor = 0x7f120142;
  }
}
