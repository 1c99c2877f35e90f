package com.valdazo.haghighat.arshellteam;

public final class R {
    private R() {
    }

    public static final class color {
        public static int black = 2131034146;

        public static int white = 2131034887;

        private color() {
        }
    }

    public static final class drawable {
        public static int bottle = 2131165322;

        public static int bottle2 = 2131165323;

        public static int circle_button_background = 2131165332;

        public static int edittext_background = 2131165338;

        public static int gradient_game_background = 2131165339;

        public static int gradient_splash_background = 2131165340;

        public static int ic_launcher_background = 2131165352;

        public static int ic_launcher_foreground = 2131165353;

        public static int mainicon = 2131165374;

        public static int share = 2131165436;

        private drawable() {
        }
    }

    public static final class font {
        public static int vazir = 2131230720;

        private font() {
        }
    }

    public static final class id {
        public static int actionButtonsContainer = 2131296305;

        public static int addPlayerButton = 2131296329;

        public static int banner_ad = 2131296373;

        public static int bottleImageView = 2131296381;

        public static int button_option1 = 2131296388;

        public static int button_option2 = 2131296389;

        public static int button_option3 = 2131296390;

        public static int button_option4 = 2131296391;

        public static int currentPlayerTextView = 2131296426;

        public static int decisionButtonsLayout = 2131296434;

        public static int lottieAnimationView = 2131296540;

        public static int main = 2131296543;

        public static int penaltyCardView = 2131296652;

        public static int penaltyTextView = 2131296653;

        public static int playerNameEditText = 2131296656;

        public static int playersListView = 2131296657;

        public static int questionCardView = 2131296663;

        public static int questionTextView = 2131296664;

        public static int startGameButton = 2131296734;

        public static int statusTextView = 2131296740;

        public static int titleTextView = 2131296779;

        public static int webView = 2131296812;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_game = 2131492892;

        public static int activity_login = 2131492893;

        public static int activity_main = 2131492894;

        public static int activity_player_selection = 2131492895;

        public static int activity_splash = 2131492896;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;

        public static int ic_launcher_foreground = 2131623937;

        public static int ic_launcher_round = 2131623938;

        private mipmap() {
        }
    }

    public static final class raw {
        public static int anim = 2131755008;

        public static int bottles = 2131755009;

        private raw() {
        }
    }

    public static final class string {
        public static int app_name = 2131820572;

        private string() {
        }
    }

    public static final class style {
        public static int Base_Theme_شجاعتحقیقت2 = 2131886200;

        public static int Theme_شجاعتحقیقت2 = 2131886709;

        private style() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132017152;

        public static int data_extraction_rules = 2132017153;

        private xml() {
        }
    }
}
