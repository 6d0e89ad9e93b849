package cn.oblafen.jokesRiddle;

public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int left_in = 0x7f01003b;

    public static final int left_out = 0x7f01003c;

    public static final int right_in = 0x7f010040;

    public static final int right_out = 0x7f010041;
  }

  public static final class color {
    private color() {}

    public static final int black = 0x7f050021;

    public static final int bt_ba = 0x7f050028;

    public static final int buttom_ba = 0x7f050029;

    public static final int check_hint_cv = 0x7f050030;

    public static final int check_hint_tv = 0x7f050031;

    public static final int checkpoint_but = 0x7f050033;

    public static final int descr = 0x7f050034;

    public static final int eden_ba = 0x7f050060;

    public static final int joketext = 0x7f050067;

    public static final int my_ba = 0x7f0500bd;

    public static final int purple_200 = 0x7f0500c8;

    public static final int purple_500 = 0x7f0500c9;

    public static final int purple_700 = 0x7f0500ca;

    public static final int teal_200 = 0x7f0500d8;

    public static final int teal_700 = 0x7f0500d9;

    public static final int themeback = 0x7f0500dc;

    public static final int trans = 0x7f0500df;

    public static final int white = 0x7f050129;
  }

  public static final class drawable {
    private drawable() {}

    public static final int aboutme = 0x7f070056;

    public static final int amazed = 0x7f070057;

    public static final int anew = 0x7f070058;

    public static final int animal_ima = 0x7f070059;

    public static final int animalback = 0x7f07005a;

    public static final int ba = 0x7f07005d;

    public static final int campusjokeback = 0x7f070066;

    public static final int checkgoto = 0x7f070067;

    public static final int classic_ima = 0x7f070068;

    public static final int classicback = 0x7f070069;

    public static final int classicjokeback = 0x7f07006a;

    public static final int classicjokes_ima = 0x7f07006b;

    public static final int clearima = 0x7f07006c;

    public static final int collect = 0x7f07006d;

    public static final int collect_d = 0x7f07006e;

    public static final int connojokeback = 0x7f07006f;

    public static final int connojokes_ima = 0x7f070070;

    public static final int copter = 0x7f070071;

    public static final int correct = 0x7f070072;

    public static final int delete_ima = 0x7f070073;

    public static final int eden_1 = 0x7f070079;

    public static final int eden_2 = 0x7f07007a;

    public static final int eden_3 = 0x7f07007b;

    public static final int eden_4 = 0x7f07007c;

    public static final int eden_5 = 0x7f07007d;

    public static final int eden_6 = 0x7f07007e;

    public static final int eden_6_1 = 0x7f07007f;

    public static final int eden_7 = 0x7f070080;

    public static final int eden_7_1 = 0x7f070081;

    public static final int eden_8 = 0x7f070082;

    public static final int eden_8_1 = 0x7f070083;

    public static final int eden_9 = 0x7f070084;

    public static final int eden_9_1 = 0x7f070085;

    public static final int error = 0x7f070086;

    public static final int feedbackima = 0x7f070087;

    public static final int figure_ima = 0x7f070088;

    public static final int figureback = 0x7f070089;

    public static final int gamecvback = 0x7f07008a;

    public static final int godreplies_ima = 0x7f07008b;

    public static final int gotot = 0x7f07008c;

    public static final int happy = 0x7f07008d;

    public static final int home = 0x7f07008e;

    public static final int home_d = 0x7f07008f;

    public static final int homo_ima = 0x7f070090;

    public static final int homoback = 0x7f070091;

    public static final int ic_border_main = 0x7f070092;

    public static final int ic_launcher_background = 0x7f070095;

    public static final int ic_launcher_foreground = 0x7f070096;

    public static final int insects_ima = 0x7f07009b;

    public static final int insectsback = 0x7f07009c;

    public static final int jokeshort_ima = 0x7f07009d;

    public static final int last = 0x7f07009e;

    public static final int learning = 0x7f07009f;

    public static final int main_ima_1 = 0x7f0700a2;

    public static final int main_ima_1_1 = 0x7f0700a3;

    public static final int main_ima_2 = 0x7f0700a4;

    public static final int main_ima_2_1 = 0x7f0700a5;

    public static final int main_ima_3 = 0x7f0700a6;

    public static final int main_ima_3_1 = 0x7f0700a7;

    public static final int main_ima_4 = 0x7f0700a8;

    public static final int main_ima_4_1 = 0x7f0700a9;

    public static final int my = 0x7f0700be;

    public static final int my_d = 0x7f0700bf;

    public static final int my_icon = 0x7f0700c0;

    public static final int my_ima_ba = 0x7f0700c1;

    public static final int my_ima_ncoll = 0x7f0700c2;

    public static final int my_ima_xncoll = 0x7f0700c3;

    public static final int next = 0x7f0700c5;

    public static final int paradise = 0x7f0700d2;

    public static final int paradise_d = 0x7f0700d3;

    public static final int season = 0x7f0700d4;

    public static final int season_ima = 0x7f0700d5;

    public static final int terms_ima = 0x7f0700d6;

    public static final int termsback = 0x7f0700d7;

    public static final int textima = 0x7f0700d9;

    public static final int toback = 0x7f0700da;

    public static final int trickjokeback = 0x7f0700dd;
  }

  public static final class id {
    private id() {}

    public static final int FL_about = 0x7f080004;

    public static final int FL_back = 0x7f080005;

    public static final int FL_brain = 0x7f080006;

    public static final int FL_choice = 0x7f080007;

    public static final int FL_coll = 0x7f080008;

    public static final int FL_edena = 0x7f080009;

    public static final int FL_edenb = 0x7f08000a;

    public static final int FL_joke = 0x7f08000b;

    public static final int FL_main = 0x7f08000c;

    public static final int FL_pick = 0x7f08000d;

    public static final int FL_riddle = 0x7f08000e;

    public static final int FL_sen = 0x7f08000f;

    public static final int FL_spell = 0x7f080010;

    public static final int TV_config = 0x7f08001b;

    public static final int btn_enter = 0x7f08006a;

    public static final int btn_exit = 0x7f08006b;

    public static final int container = 0x7f08007d;

    public static final int cv_checkpoint = 0x7f080095;

    public static final int fruit_collect_ba = 0x7f0800f4;

    public static final int fruit_collect_content = 0x7f0800f5;

    public static final int fruit_remove_desc_ba = 0x7f0800f6;

    public static final int fruit_remove_desc_txt = 0x7f0800f7;

    public static final int fruit_remove_option_ba = 0x7f0800f8;

    public static final int fruit_remove_option_txt = 0x7f0800f9;

    public static final int fruit_riddle_ba = 0x7f0800fa;

    public static final int fruit_riddle_content = 0x7f0800fb;

    public static final int fruit_riddle_correct = 0x7f0800fc;

    public static final int fruit_riddle_error = 0x7f0800fd;

    public static final int fruit_riddle_option = 0x7f0800fe;

    public static final int layout_privacy_title = 0x7f080134;

    public static final int layout_to_do = 0x7f080135;

    public static final int line = 0x7f080138;

    public static final int llone = 0x7f080143;

    public static final int main_but_me_txt = 0x7f080147;

    public static final int main_but_media_txt = 0x7f080148;

    public static final int main_but_task_txt = 0x7f080149;

    public static final int main_card_eden = 0x7f08014a;

    public static final int main_card_home = 0x7f08014b;

    public static final int main_card_me = 0x7f08014c;

    public static final int rv_collect = 0x7f0801b5;

    public static final int rv_remove_disc = 0x7f0801b6;

    public static final int rv_remove_options = 0x7f0801b7;

    public static final int rv_riddle = 0x7f0801b8;

    public static final int text_privacy_title = 0x7f08020c;

    public static final int tv_checkpoint = 0x7f080241;

    public static final int tv_note = 0x7f08024e;

    public static final int tv_pick_hint = 0x7f080256;

    public static final int tv_pick_text = 0x7f080257;

    public static final int tv_privacy_tips = 0x7f080259;

    public static final int tv_remove_hint = 0x7f08025a;

    public static final int tv_spell_hint = 0x7f080264;

    public static final int web_view_container = 0x7f080273;

    public static final int bt_classicjokes;
    static {
      bt_classicjokes = 0x7f080066;
    }

    public static final int bt_connojokes;
    static {
      bt_connojokes = 0x7f080067;
    }

    public static final int bt_funnyclause;
    static {
      bt_funnyclause = 0x7f080068;
    }

    public static final int bt_godreplies;
    static {
      bt_godreplies = 0x7f080069;
    }

    public static final int cv_advance_barin;
    static {
      cv_advance_barin = 0x7f08008f;
    }

    public static final int cv_animalriddle;
    static {
      cv_animalriddle = 0x7f080090;
    }

    public static final int cv_brainteaser_answer;
    static {
      cv_brainteaser_answer = 0x7f080091;
    }

    public static final int cv_brainteaser_showanswer;
    static {
      cv_brainteaser_showanswer = 0x7f080092;
    }

    public static final int cv_brainteaser_totop;
    static {
      cv_brainteaser_totop = 0x7f080093;
    }

    public static final int cv_checkchoice_totop;
    static {
      cv_checkchoice_totop = 0x7f080094;
    }

    public static final int cv_checksentence_totop;
    static {
      cv_checksentence_totop = 0x7f080096;
    }

    public static final int cv_classicjokes;
    static {
      cv_classicjokes = 0x7f080097;
    }

    public static final int cv_classicriddle;
    static {
      cv_classicriddle = 0x7f080098;
    }

    public static final int cv_collect_totop;
    static {
      cv_collect_totop = 0x7f080099;
    }

    public static final int cv_connojokes;
    static {
      cv_connojokes = 0x7f08009a;
    }

    public static final int cv_difficult_barin;
    static {
      cv_difficult_barin = 0x7f08009b;
    }

    public static final int cv_easy_brain;
    static {
      cv_easy_brain = 0x7f08009c;
    }

    public static final int cv_eden_totop;
    static {
      cv_eden_totop = 0x7f08009d;
    }

    public static final int cv_funnyclause;
    static {
      cv_funnyclause = 0x7f08009e;
    }

    public static final int cv_funnyriddle;
    static {
      cv_funnyriddle = 0x7f08009f;
    }

    public static final int cv_general_barin;
    static {
      cv_general_barin = 0x7f0800a0;
    }

    public static final int cv_godreplies;
    static {
      cv_godreplies = 0x7f0800a1;
    }

    public static final int cv_guessidiom;
    static {
      cv_guessidiom = 0x7f0800a2;
    }

    public static final int cv_idiompick;
    static {
      cv_idiompick = 0x7f0800a3;
    }

    public static final int cv_jokes_totop;
    static {
      cv_jokes_totop = 0x7f0800a4;
    }

    public static final int cv_loveriddle;
    static {
      cv_loveriddle = 0x7f0800a5;
    }

    public static final int cv_my_braincoll;
    static {
      cv_my_braincoll = 0x7f0800a6;
    }

    public static final int cv_my_jokescoll;
    static {
      cv_my_jokescoll = 0x7f0800a7;
    }

    public static final int cv_my_totop;
    static {
      cv_my_totop = 0x7f0800a8;
    }

    public static final int cv_pick_check_1;
    static {
      cv_pick_check_1 = 0x7f0800a9;
    }

    public static final int cv_pick_check_2;
    static {
      cv_pick_check_2 = 0x7f0800aa;
    }

    public static final int cv_pick_check_3;
    static {
      cv_pick_check_3 = 0x7f0800ab;
    }

    public static final int cv_pick_check_4;
    static {
      cv_pick_check_4 = 0x7f0800ac;
    }

    public static final int cv_pick_explain;
    static {
      cv_pick_explain = 0x7f0800ad;
    }

    public static final int cv_pick_totop;
    static {
      cv_pick_totop = 0x7f0800ae;
    }

    public static final int cv_puzzleriddle;
    static {
      cv_puzzleriddle = 0x7f0800af;
    }

    public static final int cv_remove_ina;
    static {
      cv_remove_ina = 0x7f0800b0;
    }

    public static final int cv_remove_totop;
    static {
      cv_remove_totop = 0x7f0800b1;
    }

    public static final int cv_removeidiom;
    static {
      cv_removeidiom = 0x7f0800b2;
    }

    public static final int cv_riddle_totop;
    static {
      cv_riddle_totop = 0x7f0800b3;
    }

    public static final int cv_sentence;
    static {
      cv_sentence = 0x7f0800b4;
    }

    public static final int cv_sentence_confirm;
    static {
      cv_sentence_confirm = 0x7f0800b5;
    }

    public static final int cv_spell_check_1;
    static {
      cv_spell_check_1 = 0x7f0800b6;
    }

    public static final int cv_spell_check_2;
    static {
      cv_spell_check_2 = 0x7f0800b7;
    }

    public static final int cv_spell_check_3;
    static {
      cv_spell_check_3 = 0x7f0800b8;
    }

    public static final int cv_spell_check_4;
    static {
      cv_spell_check_4 = 0x7f0800b9;
    }

    public static final int cv_spell_explain;
    static {
      cv_spell_explain = 0x7f0800ba;
    }

    public static final int cv_spell_totop;
    static {
      cv_spell_totop = 0x7f0800bb;
    }

    public static final int cv_spellidiom;
    static {
      cv_spellidiom = 0x7f0800bc;
    }

    public static final int dialog_correct_dismiss;
    static {
      dialog_correct_dismiss = 0x7f0800cc;
    }

    public static final int dialog_correct_next;
    static {
      dialog_correct_next = 0x7f0800cd;
    }

    public static final int dialog_delete_dismiss;
    static {
      dialog_delete_dismiss = 0x7f0800ce;
    }

    public static final int dialog_delete_next;
    static {
      dialog_delete_next = 0x7f0800cf;
    }

    public static final int iv_brainteaser_back;
    static {
      iv_brainteaser_back = 0x7f08011e;
    }

    public static final int iv_brainteaser_collect;
    static {
      iv_brainteaser_collect = 0x7f08011f;
    }

    public static final int iv_brainteaser_last;
    static {
      iv_brainteaser_last = 0x7f080120;
    }

    public static final int iv_brainteaser_next;
    static {
      iv_brainteaser_next = 0x7f080121;
    }

    public static final int iv_checkchoice_back;
    static {
      iv_checkchoice_back = 0x7f080122;
    }

    public static final int iv_checksentence_back;
    static {
      iv_checksentence_back = 0x7f080123;
    }

    public static final int iv_collect_back;
    static {
      iv_collect_back = 0x7f080124;
    }

    public static final int iv_collect_delete;
    static {
      iv_collect_delete = 0x7f080125;
    }

    public static final int iv_jokes_back;
    static {
      iv_jokes_back = 0x7f080127;
    }

    public static final int iv_jokes_collect;
    static {
      iv_jokes_collect = 0x7f080128;
    }

    public static final int iv_jokes_last;
    static {
      iv_jokes_last = 0x7f080129;
    }

    public static final int iv_jokes_next;
    static {
      iv_jokes_next = 0x7f08012a;
    }

    public static final int iv_pick_back;
    static {
      iv_pick_back = 0x7f08012b;
    }

    public static final int iv_remove_back;
    static {
      iv_remove_back = 0x7f08012d;
    }

    public static final int iv_riddle_back;
    static {
      iv_riddle_back = 0x7f08012e;
    }

    public static final int iv_spell_back;
    static {
      iv_spell_back = 0x7f08012f;
    }

    public static final int ll_feedback;
    static {
      ll_feedback = 0x7f080140;
    }

    public static final int ll_pri;
    static {
      ll_pri = 0x7f080141;
    }

    public static final int ll_ter;
    static {
      ll_ter = 0x7f080142;
    }

    public static final int main_but_eden;
    static {
      main_but_eden = 0x7f080144;
    }

    public static final int main_but_main;
    static {
      main_but_main = 0x7f080145;
    }

    public static final int main_but_me;
    static {
      main_but_me = 0x7f080146;
    }

    public static final int main_cvba_eden;
    static {
      main_cvba_eden = 0x7f08014d;
    }

    public static final int main_cvba_main;
    static {
      main_cvba_main = 0x7f08014e;
    }

    public static final int main_cvba_me;
    static {
      main_cvba_me = 0x7f08014f;
    }

    public static final int rv_checkpoint;
    static {
      rv_checkpoint = 0x7f0801b4;
    }

    public static final int this_main;
    static {
      this_main = 0x7f080213;
    }

    public static final int tv_brainteaser_answer;
    static {
      tv_brainteaser_answer = 0x7f08023e;
    }

    public static final int tv_brainteaser_text;
    static {
      tv_brainteaser_text = 0x7f08023f;
    }

    public static final int tv_brainteaser_title;
    static {
      tv_brainteaser_title = 0x7f080240;
    }

    public static final int tv_checkpoint_hint;
    static {
      tv_checkpoint_hint = 0x7f080242;
    }

    public static final int tv_classicjokes;
    static {
      tv_classicjokes = 0x7f080243;
    }

    public static final int tv_collect_hint;
    static {
      tv_collect_hint = 0x7f080244;
    }

    public static final int tv_connojokes;
    static {
      tv_connojokes = 0x7f080245;
    }

    public static final int tv_funnyclause;
    static {
      tv_funnyclause = 0x7f080247;
    }

    public static final int tv_godreplies;
    static {
      tv_godreplies = 0x7f080249;
    }

    public static final int tv_jokes_text;
    static {
      tv_jokes_text = 0x7f08024a;
    }

    public static final int tv_jokes_title;
    static {
      tv_jokes_title = 0x7f08024b;
    }

    public static final int tv_my_braincoll;
    static {
      tv_my_braincoll = 0x7f08024c;
    }

    public static final int tv_my_jokescoll;
    static {
      tv_my_jokescoll = 0x7f08024d;
    }

    public static final int tv_pick_check_1;
    static {
      tv_pick_check_1 = 0x7f080251;
    }

    public static final int tv_pick_check_2;
    static {
      tv_pick_check_2 = 0x7f080252;
    }

    public static final int tv_pick_check_3;
    static {
      tv_pick_check_3 = 0x7f080253;
    }

    public static final int tv_pick_check_4;
    static {
      tv_pick_check_4 = 0x7f080254;
    }

    public static final int tv_pick_explain;
    static {
      tv_pick_explain = 0x7f080255;
    }

    public static final int tv_pick_title;
    static {
      tv_pick_title = 0x7f080258;
    }

    public static final int tv_remove_title;
    static {
      tv_remove_title = 0x7f08025b;
    }

    public static final int tv_riddle_hint;
    static {
      tv_riddle_hint = 0x7f08025c;
    }

    public static final int tv_riddle_text;
    static {
      tv_riddle_text = 0x7f08025d;
    }

    public static final int tv_riddle_title;
    static {
      tv_riddle_title = 0x7f08025e;
    }

    public static final int tv_spell_check_1;
    static {
      tv_spell_check_1 = 0x7f08025f;
    }

    public static final int tv_spell_check_2;
    static {
      tv_spell_check_2 = 0x7f080260;
    }

    public static final int tv_spell_check_3;
    static {
      tv_spell_check_3 = 0x7f080261;
    }

    public static final int tv_spell_check_4;
    static {
      tv_spell_check_4 = 0x7f080262;
    }

    public static final int tv_spell_explain;
    static {
      tv_spell_explain = 0x7f080263;
    }

    public static final int tv_spell_text;
    static {
      tv_spell_text = 0x7f080265;
    }

    public static final int tv_spell_title;
    static {
      tv_spell_title = 0x7f080266;
    }

    public static final int vp_checksentence;
    static {
      vp_checksentence = 0x7f080272;
    }
  }

  public static final class layout {
    private layout() {}

    public static final int activity_brain_teaser = 0x7f0b001c;

    public static final int activity_check_choice = 0x7f0b001d;

    public static final int activity_check_sentence = 0x7f0b001e;

    public static final int activity_collection = 0x7f0b001f;

    public static final int activity_idiom_pick = 0x7f0b0020;

    public static final int activity_jokes = 0x7f0b0021;

    public static final int activity_main = 0x7f0b0022;

    public static final int activity_privacy_term = 0x7f0b0023;

    public static final int activity_remove_idiom = 0x7f0b0024;

    public static final int activity_riddle = 0x7f0b0025;

    public static final int activity_spell_idiom_actovity = 0x7f0b0026;

    public static final int dialog_correct = 0x7f0b0037;

    public static final int dialog_delete = 0x7f0b0038;

    public static final int dialog_exit = 0x7f0b0039;

    public static final int dialog_privacy = 0x7f0b003a;

    public static final int fm_eden = 0x7f0b003b;

    public static final int fm_main = 0x7f0b003c;

    public static final int fm_my = 0x7f0b003d;

    public static final int fm_sen_animal = 0x7f0b003e;

    public static final int fm_sen_classic = 0x7f0b003f;

    public static final int fm_sen_figure = 0x7f0b0040;

    public static final int fm_sen_homo = 0x7f0b0041;

    public static final int fm_sen_insects = 0x7f0b0042;

    public static final int fm_sen_season = 0x7f0b0043;

    public static final int fm_sen_terms = 0x7f0b0044;

    public static final int fruit_checkpoint = 0x7f0b0045;

    public static final int fruit_collect = 0x7f0b0046;

    public static final int fruit_remove_disc = 0x7f0b0047;

    public static final int fruit_remove_option = 0x7f0b0048;

    public static final int fruit_riddleswitch = 0x7f0b0049;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int ic_launcher = 0x7f0d0000;
  }

  public static final class string {
    private string() {}

    public static final int aboutus = 0x7f10001b;

    public static final int advance = 0x7f10001c;

    public static final int all = 0x7f10001d;

    public static final int animal = 0x7f10001e;

    public static final int app_name = 0x7f10001f;

    public static final int brain_teaser = 0x7f100023;

    public static final int campusjoke = 0x7f100024;

    public static final int campusjokedesc = 0x7f100025;

    public static final int classic = 0x7f10002a;

    public static final int classjoke = 0x7f10002b;

    public static final int classjokedesc = 0x7f10002c;

    public static final int clear = 0x7f10002d;

    public static final int connojoke = 0x7f10002f;

    public static final int connojokedesc = 0x7f100030;

    public static final int difficult = 0x7f100031;

    public static final int esey = 0x7f100033;

    public static final int feedback = 0x7f100037;

    public static final int funny = 0x7f100038;

    public static final int general = 0x7f100039;

    public static final int gotoriddle = 0x7f10003a;

    public static final int happy_paradise = 0x7f10003b;

    public static final int home = 0x7f10003d;

    public static final int love = 0x7f100042;

    public static final int me = 0x7f100057;

    public static final int my_joke = 0x7f10007b;

    public static final int mycollect = 0x7f10007c;

    public static final int newversion = 0x7f10007d;

    public static final int parad = 0x7f10007e;

    public static final int privacy = 0x7f100083;

    public static final int puzzle = 0x7f100084;

    public static final int turnjoke = 0x7f100127;

    public static final int turnjokedesc = 0x7f100128;

    public static final int welcomemy = 0x7f100129;

    public static final int welcomemyen = 0x7f10012a;
  }

  public static final class style {
    private style() {}

    public static final int AnimationActivity = 0x7f110009;

    public static final int DialogTheme = 0x7f1100ec;

    public static final int ExitThemeDialog = 0x7f1100f6;

    public static final int PrivacyThemeDialog = 0x7f110112;

    public static final int Theme_羊羊烧脑 = 0x7f1101ea;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f130000;

    public static final int data_extraction_rules = 0x7f130001;

    public static final int file_paths = 0x7f130002;

    public static final int network_security_config = 0x7f130003;
  }
}
