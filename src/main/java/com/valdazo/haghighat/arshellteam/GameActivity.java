/*
 * Runs a turn-based truth-or-dare screen. Each tap on a bottle spins it by a random angle, then
 * shows a random truth or dare prompt, then passes the turn to the next player. onCreate reads and
 * shuffles the player names, wires the bottle's click to spinBottle, loads a banner and prepares
 * ads that four option buttons show on tap. spinBottle disables the bottle and starts a rotation
 * whose end callback posts displayRandomQuestionAndChangePlayer to the handler. That method
 * schedules moveToNextPlayerPrompt, which advances currentPlayerIndex and enables the bottle
 * again. The random generator, lastAngle, currentPlayerIndex and the handler are shared by these
 * steps, and onDestroy drops any posted step still waiting.
 */
package com.valdazo.haghighat.arshellteam;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.adivery.sdk.Adivery;
import com.adivery.sdk.AdiveryBannerAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Game state lives in plain fields. Every callback here is a view listener, an animator end action
 * or a runnable on the main-looper handler, so all reads and writes happen on the main thread and
 * need no locking.
 */
public class GameActivity extends AppCompatActivity {

    private ImageView bottleImageView;
    private CardView questionCardView;
    private TextView questionTextView;
    private TextView currentPlayerTextView;
    /**
     * One generator serves both the spin and the question, so a normal turn draws up to three
     * values from it in order: the spin angle, the prompt kind, and the index within the chosen
     * list.
     */
    private Random random = new Random();
    /**
     * Resting angle of the bottle after the last spin, reduced to 0..359 degrees. The next
     * rotation starts from here, so the bottle continues from where it stopped instead of jumping
     * back to its layout orientation.
     */
    private int lastAngle = 0;
    /**
     * Built with the no-argument constructor while the activity is created, so it uses the main
     * thread's looper and its runnables may touch views. It carries the delayed question display
     * and the delayed next-player prompt, both of which onDestroy clears.
     */
    private Handler handler = new Handler();

    /**
     * Turn order after shuffling. It is never empty once onCreate has run, because a missing or
     * empty extra is replaced by three default names, and this keeps every get and modulo on it
     * valid.
     */
    private ArrayList<String> playerNames;
    /**
     * Index into playerNames of the player whose turn it is. It stays within 0..size-1 because it
     * only changes by a modulo advance; with three players, 2 advances to (2 + 1) % 3 = 0.
     */
    private int currentPlayerIndex = 0;

    private static final String TAG = "GameActivityDebug";

    /**
     * Text of the last prompt shown, including its kind label, or the fallback message when the
     * drawn list was empty.
     */
    private String currentQuestion = "";

    /**
     * Dare prompts, copied into a new ArrayList rather than kept as the fixed-size Arrays.asList
     * view, so entries can be added or removed. Selection only requires the list to be non-empty.
     */
    private List<String> dareQuestions = new ArrayList<>(Arrays.asList(
            "به مدت 1 دقیقه مثل یک حیوان رفتار کن و صدا دربیار.",
            "محتوای کیف/جیبت رو نشون بده و در مورد هر چیزی که انتخاب می‌کنیم توضیح بده.",
            "با صدای بلند یک جوک بگو که همه بخندن.",
            "به نفر سمت راستت یک ماساژ شونه 30 ثانیه‌ای بده.",
            "برای 20 ثانیه چشماتو ببند و حدس بزن دور و برت چی میگذره.",
            "یکی از آهنگ‌های مورد علاقه‌ات رو با صدای بلند بخون (حتی اگه بد صدا باشی!)",
            "برای 30 ثانیه ادای کسی رو دربیار که توی جمع هست.",
            "باید 10 تا بشین پاشو بری.",
            "بدون استفاده از کلمه 'نه'، به هر سوالی که ازت پرسیده میشه جواب بده.",
            "به مدت 1 دقیقه با لهجه‌ای عجیب و غریب صحبت کن.",
            "برای 1 دقیقه هر کاری بقیه می‌گن انجام بده.",
            "تو دستشویی آواز بخون و صدات رو ضبط کن.",
            "بدون دلیل به دیوار خیره شو و لبخند بزن.",
            "5 تا کلمه رو برعکس بگو.",
            "مثل یک رباط راه برو.",
            "مثل یک کودک 5 ساله لوس صحبت کن.",
            "یک داستان کوتاه ترسناک تعریف کن.",
            "اسمت رو با دماغت روی یک کاغذ بنویس.",
            "بدون اینکه حرف بزنی، یک داستان رو با میمیک صورت تعریف کن.",
            "وانمود کن تلفنت زنگ میخوره و با یک شخصیت خیالی حرف بزن.",
            "ادای 3 حیوان مختلف رو دربیار.",
            "با صدای بلند یک جمله رو 10 بار تکرار کن تا نتونی درست تلفظش کنی.",
            "مثل یک بچه گربه کوچولو میو میو کن.",
            "با نوک زبونیت دماغت رو لمس کن (اگه می‌تونی).",
            "به مدت 30 ثانیه بخند بدون دلیل.",
            "یک شعر بداهه بگو.",
            "برای 1 دقیقه در یک حالت خنده‌دار ثابت بمون.",
            "با چشمان بسته روی یک خط مستقیم راه برو.",
            "یک رقص عجیب و غریب انجام بده.",
            "چیزی رو که ازت خواستیم، نقاشی کن (حتی اگه بد باشی).",
            "با صدای بلند یکی از رازهای کوچیکت رو بگو.",
            "ادای یک شخصیت کارتونی رو دربیار.",
            "با آهنگ مورد علاقه‌ات، رقص خنده دار انجام بده.",
            "برای 1 دقیقه روی دستات راه برو (اگه می‌تونی).",
            "به یکی از دوستانت یک تعریف غلوآمیز بده.",
            "با صدای بلند یک جمله رو 5 بار تکرار کن.",
            "یک اسم عجیب و غریب برای خودت انتخاب کن و بگو.",
            "باید به کسی که انتخاب می‌کنیم یک ماساژ سر بدی.",
            "30 ثانیه فقط با اشاره حرف بزن.",
            "وانمود کن که یک سوپرقهرمان هستی و قدرتت رو نشون بده.",
            "مثل یک پنگوئن راه برو.",
            "یک شیء رو از روی زمین با دهنت بردار.",
            "به مدت 10 ثانیه یک پای خودت رو بالا نگه دار.",
            "با چشم‌های بسته آب بخور.",
            "ادای یک گربه عصبانی رو دربیار.",
            "کفشات رو برعکس بپوش.",
            "یک جمله به زبون خارجی بگو که بلد نیستی.",
            "وانمود کن که داری با یک آدم نامرئی دعوا میکنی.",
            "روی یک سطح صاف، 5 بار بچرخ.",
            "یک آهنگ پاپ رو با صدای اپرا بخون.",
            "برای 1 دقیقه فقط با چشمک زدن حرف بزن.",
            "تمام پاپ‌کورن‌ها رو بدون استفاده از دست بخور.",
            "ادای یک گربه فضایی رو دربیار.",
            "با یک مسواک روی سرت، قدم بزن.",
            "هرچی می‌گیم رو برای 1 دقیقه تکرار کن.",
            "برای 30 ثانیه فقط با چشمانت حرف بزن.",
            "یک شیء رو با پاهایت بردار.",
            "ادای یک ماهی بیرون از آب رو دربیار.",
            "بدون اینکه کسی بفهمه، یک شیء کوچیک رو جابجا کن.",
            "برای 1 دقیقه آهنگ 'عمو زنجیرباف' رو با صدای بلند بخون.",
            "به مدت 10 ثانیه، ادای یک فرفره رو دربیار.",
            "باید ادای یک خواننده رو دربیاری و آهنگ بخونی.",
            "برای 30 ثانیه روی یک پا بایست.",
            "هر چی می‌گیم رو با صدای خیلی آروم بگو.",
            "با پاهات دست بدی.",
            "یک سلفی خنده‌دار با یک نفر دیگه بگیر.",
            "ادای یک مجسمه رو دربیار و تکون نخور.",
            "یک راز کوچیک رو با صدای بلند به اشتراک بگذار.",
            "برای 15 ثانیه چشمانت رو ببند و کسی رو لمس کن تا حدس بزنی کیه.",
            "با دستای برعکس غذا بخور.",
            "وانمود کن که در یک کارتون هستی و حرف بزن.",
            "برای 1 دقیقه ادای یک آدم خواب‌آلود رو دربیار.",
            "هرچی می‌گیم رو با لهجه جنوبی بگو.",
            "با زبونت آرنجت رو لمس کن (اگه می‌تونی).",
            "یک کار خنده‌دار انجام بده که همه بخندن.",
            "به مدت 2 دقیقه وانمود کن که یک فرد مشهور هستی.",
            "با یک شیء غیرمعمول مسواک بزن (بدون خمیردندان).",
            "ادای یک زامبی رو دربیار.",
            "با دهنت یک کلمه رو هجی کن.",
            "یک نقاشی خنده‌دار از نفر کنارت بکش.",
            "برای 1 دقیقه هیچ حرفی نزن.",
            "یک داستان عاشقانه کوتاه بگو که شخصیت‌هاش همینجا هستن.",
            "با نوک انگشت پات یک کلمه بنویس.",
            "ادای یک میمون رو دربیار.",
            "با یک کتاب روی سرت راه برو.",
            "به مدت 1 دقیقه فقط با لبخند زدن حرف بزن.",
            "یک معمای خنده‌دار بگو.",
            "با چشم بسته لباس بپوش.",
            "برای 30 ثانیه روی یک دست بایست (اگه می‌تونی).",
            "مثل یک ماهی قرمز توی آب، شنا کن.",
            "وانمود کن داری با یک آدم نامرئی چایی می‌خوری.",
            "ادای یک پیرمرد/پیرزن رو دربیار.",
            "با استفاده از یک قلم روی میز، آهنگ بزن.",
            "یک حرکت ورزشی خنده دار انجام بده.",
            "بدون اینکه کسی بفهمه، یک قایم‌باشک کوچک بازی کن.",
            "یک جمله رو 10 بار پشت سر هم بگو.",
            "با چشم بسته، یک نوشیدنی رو تشخیص بده.",
            "برای 1 دقیقه به سقف نگاه کن و نخند.",
            "ادای یک کاراکتر بازی ویدیویی رو دربیار.",
            "با یک تکه نان، یک شعر بخون.",
            "یک لباس خنده دار درست کن و بپوش.",
            "ادای یک رباط شکست خورده رو دربیار.",
            "با یک قلم در دهنت، یک جمله رو تکرار کن.",
            "یک ترفند جادویی مسخره انجام بده."
    ));

    /**
     * Truth prompts. Each turn picks truth or dare with equal chance whatever the two list sizes
     * are, so one truth prompt's chance per turn is one half divided by this list's size.
     */
    private List<String> truthQuestions = new ArrayList<>(Arrays.asList(
            "بزرگترین دروغی که تا حالا گفتی و هنوز هیچکس نمی‌دونه چی بوده؟",
            "خجالت‌آورترین لحظه زندگیت چی بوده؟",
            "تا حالا چیزی دزدیدی؟ چی بوده و چرا؟",
            "چیزی هست که از انجام دادنش پشیمون باشی؟",
            "اگه می‌تونستی یک نفر رو از زندگیت حذف کنی، کی بود و چرا؟",
            "ترسناکترین خوابی که دیدی چی بوده؟ تمام جزئیاتش رو تعریف کن.",
            "بهترین و بدترین ویژگی اخلاقی خودت رو نامبر.",
            "تا حالا به کسی که کنارت نشسته حسودی کردی؟ چرا؟",
            "بزرگترین آرزوی کودکیت چی بود که هنوز بهش نرسیدی؟",
            "کدام کاری رو دوست داری انجام بدی که می‌دونی خطرناکه؟",
            "اگه فقط یک روز از زندگیت مونده بود، چیکار می‌کردی؟",
            "یک چیزی بگو که از خانوادت مخفی کردی.",
            "چیزی هست که از ظاهرت دوست نداشته باشی؟",
            "نظرت در مورد عشقی در نگاه اول چیه؟",
            "بزرگترین ترس زندگیت چیه؟",
            "بهترین هدیه‌ای که تا حالا گرفتی چی بوده؟",
            "بدترین هدیه‌ای که تا حالا گرفتی چی بوده؟",
            "یک خاطره خنده‌دار از بچگیت بگو.",
            "چیزی هست که از بچگیت دوست داشته باشی ولی الان نه؟",
            "بزرگترین اشتباهی که تا حالا کردی چی بوده؟",
            "یک راز رو بگو که هیچکس جز خودت نمی‌دونه.",
            "بهترین نصیحتی که تا حالا شنیدی چی بوده؟",
            "بدترین نصیحتی که تا حالا شنیدی چی بوده؟",
            "اگه می‌تونستی با یک شخصیت تاریخی ناهار بخوری، کی رو انتخاب می‌کردی؟",
            "چیزی هست که وانمود کنی دوست داری، در حالی که واقعاً نداری؟",
            "اگه می‌تونستی یک ابرقدرت داشته باشی، چی رو انتخاب می‌کردی؟",
            "بزرگترین شکستت چی بوده و ازش چی یاد گرفتی؟",
            "تا حالا سر کسی که نیست غیبت کردی؟ کی بوده؟",
            "شرم‌آورترین کاری که توی مدرسه کردی چی بوده؟",
            "اگه می‌تونستی زمان رو به عقب برگردونی، چه لحظه‌ای رو انتخاب می‌کردی؟",
            "چیزی هست که تا حالا انجام ندادی و از انجام دادنش می‌ترسی؟",
            "کدوم یکی از فیلم‌ها یا سریال‌های مورد علاقه‌ات رو خجالت می‌کشی به بقیه بگی؟",
            "بدترین نمره ای که توی مدرسه گرفتی چی بوده؟",
            "یک چیزی بگو که همیشه دوست داشتی انجام بدی ولی هیچوقت جرأتشو نداشتی.",
            "کدام عادتت رو دوست داری تغییر بدی؟",
            "اگه می‌تونستی یک روز جای یک نفر دیگه باشی، کی رو انتخاب می‌کردی؟",
            "کدوم غذایی رو هرگز امتحان نمی‌کنی؟",
            "بدترین اخلاقت چیه؟",
            "خنده‌دارترین کاری که توی یک قرار کردی چی بوده؟",
            "تا حالا توی یک جمع خجالت کشیدی؟ کی و چرا؟",
            "اگه می‌تونستی یک شغل داشته باشی، چی رو انتخاب می‌کردی؟",
            "چه چیزی باعث میشه احساس ناامنی کنی؟",
            "بهترین تعریف یا جمله‌ای که تا حالا شنیدی چی بوده؟",
            "تا حالا کسی رو فالو کردی که نشناسیش؟ کی بوده؟",
            "بهترین خاطره‌ات از دوران کودنی چیه؟",
            "بدترین چیزی که توی غذات پیدا کردی چی بوده؟",
            "چیزی هست که دوست داری همه در موردت بدونن؟",
            "چیزی هست که دوست داری هیچکس در موردت ندونه؟",
            "کدوم کتاب یا فیلم روی زندگیت تاثیر زیادی گذاشته؟",
            "اولین باری که دلت شکسته، کی بوده و چطور بود؟",
            "کدوم یکی از خصوصیاتت رو بیشتر دوست داری؟",
            "چیزی هست که بهش اعتقاد داری ولی بقیه فکر کنن دیوانه‌ای؟",
            "بزرگترین درسی که زندگی بهت داده چی بوده؟",
            "اگه می‌تونستی یک سفر رایگان داشته باشی، به کجا می‌رفتی؟",
            "کدام یک از آدم‌های مشهور رو دوست داری ببینی؟",
            "بزرگترین آرزوت برای آینده چیه؟",
            "کدوم ورزش رو دوست داری تماشا کنی؟",
            "چیزی هست که ازش متنفر باشی؟",
            "تا حالا خواب دیدی که از خواب بیدار بشی و ندونی واقعی بوده یا نه؟",
            "بدترین کاری که توی محل کارت/مدرسه انجام دادی چی بوده؟",
            "اگه می‌تونستی یک حیوان داشته باشی، چی رو انتخاب می‌کردی؟",
            "یک چیزی بگو که در موردت اشتباه فکر می‌کنن.",
            "اولین عشق زندگیت کی بوده؟",
            "چیزی هست که در موردش هیجان زده باشی؟",
            "تا حالا توی زندگیت 'آره' یا 'نه' گفتی که بعداً پشیمون شده باشی؟",
            "یک لحظه رو بگو که واقعاً احساس خوشبختی کردی.",
            "بزرگترین درگیری‌ای که تا حالا داشتی چی بوده؟",
            "بهترین قسمت روزت چیه؟",
            "بدترین قسمت روزت چیه؟",
            "اگه می‌تونستی 3 تا آرزو کنی، چی آرزو می‌کردی؟",
            "یک غذای عجیب که تا حالا خوردی چی بوده؟",
            "تا حالا دروغی به پلیس گفتی؟",
            "کدوم شخص رو بیشتر از همه تحسین می‌کنی؟",
            "چه چیزی باعث میشه که گریه کنی؟",
            "چیزی هست که از دست دادن آن برایت سخت باشد؟",
            "یک چیزی بگو که هیچکس انتظار نداره از تو بشنوه.",
            "اگه می‌تونستی یک بار در تاریخ زندگی کنی، کجا می‌رفتی؟",
            "آیا تا حالا چیزی رو شکوندی و گردن نگرفتی؟",
            "یک چیز که هیچکس نمی‌دونه در موردش استعداد داری چیه؟",
            "چند بار تا حالا عاشق شدی؟",
            "خجالت‌آورترین چیزی که توی یک رستوران برات پیش اومده؟",
            "چیزی هست که همیشه آرزو داشتی انجام بدی ولی تا حالا نشده؟",
            "آخرین باری که گریه کردی کی بود و چرا؟",
            "یک راز از دوست دوران بچگیت بگو.",
            "کدام آهنگ رو وقتی ناراحتی گوش میدی؟",
            "آیا تا حالا دروغ گفتی تا از دردسر فرار کنی؟",
            "بهترین معلمی که تا حالا داشتی کی بوده؟",
            "بدترین عادتت چیه؟",
            "چیزی هست که دوست داری همه چیزو در موردش یاد بگیری؟",
            "بهترین تصمیمی که تا حالا گرفتی چی بوده؟",
            "بدترین تصمیمی که تا حالا گرفتی چی بوده؟",
            "آخرین باری که با یک غریبه صحبت کردی چی بود؟",
            "کدوم کاری رو دوست داری انجام بدی که می‌دونی غیرقانونیه (ولی انجامش نمی‌دی)؟",
            "چیزی هست که به خودت افتخار کنی؟",
            "تا حالا کسی رو تهدید کردی؟",
            "اولین خاطره‌ات از زندگیت چیه؟",
            "چه چیزی باعث میشه احساس امنیت کنی؟",
            "بهترین راه برای ریلکس کردن بعد از یک روز سخت چیه؟",
            "اگه می‌تونستی با یک حیوان حرف بزنی، با چی حرف می‌زدی؟",
            "چه چیزی باعث میشه احساس ترس کنی؟"
    ));

    /**
     * Penalty texts, built as a mutable list in the same way as the two prompt lists.
     */
    private List<String> penalties = new ArrayList<>(Arrays.asList(
            "باید یک لیوان آب نمک بخوری!",
            "باید 5 تا شنا بری!",
            "باید 30 ثانیه چشمات رو ببندی و نخندی!",
            "باید یک جمله خنده‌دار رو با صدای بلند تکرار کنی!",
            "باید به کسی که انتخاب می‌کنیم یک ماساژ پا بدی!",
            "باید 1 دقیقه آواز بخونی، حتی اگه بد صدا باشی!",
            "باید 10 تا پرش از روی طناب خیالی انجام بدی!",
            "باید تا نوبت بعدی فقط با اشاره صحبت کنی!",
            "باید یک ادای خنده‌دار از یک شخصیت معروف دربیاری!",
            "باید 3 تا جمله قافیه‌دار درباره زندگی بگی!",
            "باید یک رقص مسخره انجام بده!",
            "باید 10 ثانیه روی یک پا بایستی!",
            "باید مثل یک پنگوئن راه بری!",
            "باید کفشات رو برعکس بپوشی و 10 قدم راه بری!",
            "باید یک شوخی آبکی بگی!",
            "باید ادای یک سگ رو دربیاری و پارس کنی!",
            "باید 30 ثانیه چشات رو ببندی و به کسی که انتخاب می‌کنیم دست بزنی و حدس بزنی کیه!",
            "باید یک سلفی خنده‌دار از خودت بگیری!",
            "باید 5 تا پرش خرگوشی انجام بدی!",
            "باید یک حرکت یوگا خنده دار انجام بدی!",
            "باید 1 دقیقه با صدای گربه میو میو کنی!",
            "باید ادای یک مرغ رو دربیاری و قدقد کنی!",
            "باید 10 ثانیه مثل یک رباط راه بری!",
            "باید یک شعر مسخره در مورد نوبت بعدی بگی!",
            "باید یک جمله رو با صدای خیلی بلند تکرار کنی!",
            "باید 5 تا اسکات بری!",
            "باید یک جمله رو برعکس بخونی!",
            "باید 30 ثانیه بدون پلک زدن به کسی خیره شی!",
            "باید وانمود کنی که داری در یک موزیک ویدیو بازی میکنی!",
            "باید یک تکه میوه رو بدون استفاده از دست بخوری!",
            "باید 10 تا حرکت کرانچ بری!",
            "باید ادای یک زامبی رو دربیاری!",
            "باید یک راز رو بگی که هیچکس نمی‌دونه!",
            "باید 1 دقیقه روی دستات راه بری (اگه می‌تونی)!",
            "باید 5 تا پرش ستاره انجام بدی!",
            "باید یک جمله رو با لهجه جنوبی بگی!",
            "باید 30 ثانیه مثل یک بچه گربه کوچولو میو میو کنی!",
            "باید یک نقاشی خنده دار بکشی!",
            "باید 1 دقیقه روی یک پا بایستی و آواز بخونی!",
            "باید 10 بار اسمت رو با صدای بلند بگی!",
            "باید یک تعریف خنده‌دار از یک نفر تو جمع بکنی!",
            "باید 1 دقیقه فقط با چشمات حرف بزنی!",
            "باید ادای یک میمون رو دربیاری!",
            "باید 5 تا شنای سوئدی بری!",
            "باید یک لطیفه بد بگی!",
            "باید 30 ثانیه به دور خودت بچرخی!",
            "باید ادای یک دایناسور رو دربیاری!",
            "باید 10 بار کلمه 'فیل' رو تکرار کنی!",
            "باید یک داستان کوتاه مسخره تعریف کنی!",
            "باید 1 دقیقه بخندی، حتی اگه هیچ دلیل نداری!",
            "باید یک لباس رو با یکی از افراد حاضر عوض کنی (اگه مناسب باشه)!",
            "باید 5 تا پرش قورباغه انجام بدی!",
            "باید یک جمله رو با صدای خیلی آروم بگی!",
            "باید 30 ثانیه به آینه نگاه کنی و خودت رو تحسین کنی!",
            "باید یک ادای بامزه از یک دوست مشترک دربیاری!",
            "باید 1 دقیقه روی نوک انگشتات راه بری!",
            "باید 10 بار کلمه 'شش' رو تکرار کنی!",
            "باید یک شعر بداهه بگی!",
            "باید 30 ثانیه وانمود کنی که یک سوپرقهرمان هستی!",
            "باید یک کار خنده‌دار انجام بدی که همه بخندن!",
            "باید 1 دقیقه ادای یک آدم خواب‌آلود رو دربیار!",
            "باید یک میوه رو بدون استفاده از دست بخوری!",
            "باید 5 تا حرکت پروانه بری!",
            "باید یک جمله رو با صدای خیلی بلند بخونی!",
            "باید 30 ثانیه وانمود کنی که یک مجسمه هستی!",
            "باید یک راز کوچیک رو با صدای بلند به اشتراک بگذاری!",
            "باید 10 بار کلمه 'بشقاب' رو تکرار کنی!",
            "باید یک کاراکتر بازی ویدیویی رو تقلید کنی!",
            "باید 30 ثانیه روی نوک پاهات راه بری!",
            "باید یک ادای بامزه از یک بازیگر دربیاری!",
            "باید 10 بار کلمه 'پلاستیک' رو تکرار کنی!",
            "باید یک شعر در مورد بطری بگی!",
            "باید 30 ثانیه مثل یک روبات بخندی!",
            "باید یک جمله رو با صدای خیلی جیغ بگی!",
            "باید 5 تا حرکت پروانه با دست انجام بدی!",
            "باید یک اسم عجیب و غریب برای خودت انتخاب کنی!",
            "باید 10 بار کلمه 'چای' رو تکرار کنی!",
            "باید یک داستان کوتاه خنده‌دار در مورد یک حیوان بگی!",
            "باید 30 ثانیه ادای یک فرفره رو دربیاری!",
            "باید یک جمله رو با صدای خیلی بم بگی!",
            "باید 5 تا پرش عمودی انجام بدی!",
            "باید 10 بار کلمه 'کتاب' رو تکرار کنی!",
            "باید یک آهنگ محلی بخونی!",
            "باید 30 ثانیه ادای یک کوه رو دربیار!",
            "باید یک جمله رو با صدای خیلی تیز بگی!",
            "باید 5 تا حرکت کششی انجام بدی!",
            "باید 10 بار کلمه 'خورشید' رو تکرار کنی!",
            "باید یک داستان کوتاه در مورد یک شیء بگی!",
            "باید 30 ثانیه ادای یک درخت رو دربیار!",
            "باید یک جمله رو با صدای خیلی آهسته بگی!",
            "باید 5 تا حرکت شنای پروانه بری!",
            "باید 10 بار کلمه 'خانه' رو تکرار کنی!",
            "باید یک معمای بامزه بگی!"
    ));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        Log.d(TAG, "onCreate: GameActivity started.");


        // Any lookup returns null if the layout lacks that id. The four view fields are
        // null-checked before each use in the methods below, so a missing view degrades to logs
        // and skipped steps.
        bottleImageView = findViewById(R.id.bottleImageView);
        questionCardView = findViewById(R.id.questionCardView);
        questionTextView = findViewById(R.id.questionTextView);
        currentPlayerTextView = findViewById(R.id.currentPlayerTextView);

        // The option buttons get listeners without null checks, so the layout must contain all
        // four ids for onCreate to complete.
        final Button option1 = findViewById(R.id.button_option1);
        final Button option2 = findViewById(R.id.button_option2);
        final Button option3 = findViewById(R.id.button_option3);
        final Button option4 = findViewById(R.id.button_option4);



        Log.d(TAG, "bottleImageView: " + (bottleImageView != null ? "Found" : "NULL"));
        Log.d(TAG, "questionCardView: " + (questionCardView != null ? "Found" : "NULL"));
        Log.d(TAG, "questionTextView: " + (questionTextView != null ? "Found" : "NULL"));
        Log.d(TAG, "currentPlayerTextView: " + (currentPlayerTextView == null ? "NULL" : "Found"));


        // Player names come from the launching intent's string-list extra stored under the key
        // playerNames.
        playerNames = getIntent().getStringArrayListExtra("playerNames");
        // Null covers a launch without the extra and empty covers an empty list. In both cases
        // three default names take over and a short toast tells the user.
        if (playerNames == null || playerNames.isEmpty()) {
            playerNames = new ArrayList<>(Arrays.asList("بازیکن ۱", "بازیکن ۲", "بازیکن ۳"));
            Toast.makeText(this, "بازیکنان یافت نشدند، از نام‌های پیش‌فرض استفاده می‌شود.", Toast.LENGTH_SHORT).show();
            Log.w(TAG, "playerNames is null or empty. Using default names.");
        }
        // Shuffling before the first display makes turn order random. Index 0 then names whoever
        // landed first, so the display update must come after the shuffle.
        Collections.shuffle(playerNames);
        updateCurrentPlayerDisplay();

        // Initial state is the card shown at full opacity with the start prompt. The first bottle
        // tap therefore goes through the visible-card branch of spinBottle.
        if (questionCardView != null) {
            questionCardView.setVisibility(View.VISIBLE);
        }

        if (questionTextView != null) {
            questionTextView.setAlpha(1f);
            questionTextView.setText("روی بطری کلیک کنید تا بازی شروع شود!");
        }

        Log.d(TAG, "Initial UI setup complete: CardView VISIBLE, TextView alpha 1f, text set, ShareButton GONE.");

        // The bottle's click is the only way into spinBottle, so without this view no turn can
        // ever start.
        if (bottleImageView != null) {
            bottleImageView.setOnClickListener(v -> {
                Log.d(TAG, "Bottle clicked. Calling spinBottle().");
                spinBottle();
            });
        } else {
            Log.e(TAG, "bottleImageView is NULL, cannot set OnClickListener.");
        }



//        لود بنر


        AdiveryBannerAdView bannerAdView = findViewById(R.id.banner_ad);
        // The banner is loaded here, again on each option1 tap, and again each time a question is
        // shown.
        if (bannerAdView != null) {
            bannerAdView.loadAd();
            Log.d(TAG, "Adivery banner ad loaded.");
        } else {
            Log.e(TAG, "AdiveryBannerAdView is NULL, cannot load ad.");
        }

// شروع اصلی

        Log.d(TAG, "Adivery configuration should be in MyApplication.java for best practice.");
        // Configuration comes before the prepare calls below. Each placement id string passed to a
        // prepare call must match the one its button later passes to isLoaded and show.
        Adivery.configure(getApplication(), "YOUR_ADIVERY_APP_ID");

        Adivery.prepareInterstitialAd(GameActivity.this,"YOUR_INTERSTITIAL_PLACEMENT_ID");
        Adivery.prepareRewardedAd(GameActivity.this,"YOUR_REWARDED_PLACEMENT_ID");
        Adivery.prepareAppOpenAd(GameActivity.this,"YOUR_APP_OPEN_PLACEMENT_ID");






        //دکمه ها
        option1 .setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The banner view is looked up again on each tap rather than kept from onCreate,
                // and loadAd is called on it each time.
                AdiveryBannerAdView bannerAd = findViewById(R.id.banner_ad);
bannerAd.loadAd();

            }
        });


        //اینترستیشالی
        option2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The interstitial is shown only once the SDK reports it loaded. A tap before that
                // does nothing, with no retry and no message.
                if (Adivery.isLoaded("YOUR_INTERSTITIAL_PLACEMENT_ID")) {
                    Adivery.showAd("YOUR_INTERSTITIAL_PLACEMENT_ID");
                }
                // A method to show this interstitial ad!
            }
        });


        option3 .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app-open format is shown through showAppOpenAd with this activity as its
                // host, unlike the other two formats, which go through showAd with only the
                // placement id.
                if (Adivery.isLoaded("YOUR_APP_OPEN_PLACEMENT_ID")) {
                    Adivery.showAppOpenAd(GameActivity.this, "YOUR_APP_OPEN_PLACEMENT_ID");
                }
            }
        });



//ریوراددد
        option4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same guard as the interstitial button: a tap does nothing until the rewarded
                // placement reports it is loaded.
                if (Adivery.isLoaded("YOUR_REWARDED_PLACEMENT_ID")) {
                    Adivery.showAd("YOUR_REWARDED_PLACEMENT_ID");
                }
            }
        });




    }

    /**
     * Shows whose turn it is using currentPlayerIndex. It falls back to a generic label when the
     * list or the view is missing. The index is not range-checked here; it stays valid only
     * because every change to it goes through the modulo advance.
     */
    private void updateCurrentPlayerDisplay() {
        if (playerNames != null && !playerNames.isEmpty() && currentPlayerTextView != null) {
            currentPlayerTextView.setText("نوبت: " + playerNames.get(currentPlayerIndex));
            Log.d(TAG, "Current player display updated: " + playerNames.get(currentPlayerIndex));
        } else {
            if (currentPlayerTextView != null) {
                currentPlayerTextView.setText("نوبت: بازیکن نامشخص");
            }
            Log.w(TAG, "playerNames is null or empty, or currentPlayerTextView is null. Displaying default player text.");
        }
    }

    /**
     * Starts one turn: hides the card, rotates the bottle, and hands off to
     * displayRandomQuestionAndChangePlayer when the rotation ends. It is reached only from the
     * bottle's click listener.
     */
    private void spinBottle() {
        Log.d(TAG, "spinBottle() called.");

        // Animating alpha to 1, the value the card already has, leaves it looking unchanged, so
        // this works as a 300 ms delay before the end action hides the card.
        if (questionCardView != null && questionCardView.getVisibility() == View.VISIBLE) {
            questionCardView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .withEndAction(() -> {
                        questionCardView.setVisibility(View.INVISIBLE);
                        Log.d(TAG, "Question card and ShareButton hidden via animation.");
                    })
                    .start();
        } else {
            if (questionCardView != null) questionCardView.setVisibility(View.INVISIBLE);
            Log.d(TAG, "Question card and ShareButton hidden (instant).");
        }

        // Target angle in 720..4319 degrees. For example, on a first spin with lastAngle 0,
        // nextInt returning 1000 gives a target of 1720, so the bottle turns 1720 degrees.
        int randomAngle = random.nextInt(3600) + 720;
        // Pivot at the view's center (0.5 of its own width and height), rotating from the previous
        // resting angle to the new target.
        RotateAnimation rotate = new RotateAnimation(
                lastAngle,
                randomAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );

        rotate.setDuration(3500);
        // Fill-after keeps the bottle drawn at the end angle once the animation stops. Without it,
        // the view would snap back to its layout orientation and lastAngle would no longer match
        // what is on screen.
        rotate.setFillAfter(true);
        // A factor of 2 makes the slowdown steeper than the default, so most of the turning
        // happens early and the bottle creeps to a stop.
        rotate.setInterpolator(new DecelerateInterpolator(2f));

        // A short 50 ms pulse marks the start of the spin; a 100 ms pulse marks its end.
        vibrate(50);

        Log.d(TAG, "Bottle animation started, vibrating.");

        if (bottleImageView != null) {
            // Clicks on the bottle are ignored while it spins and while its question is shown.
            // The next-player prompt is the only place that enables it again, so a spin that
            // never ends leaves the bottle unclickable.
            bottleImageView.setEnabled(false);

            rotate.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    Log.d(TAG, "AnimationListener: onAnimationStart.");
                    // Shows a placeholder while the bottle turns. If the card was visible when
                    // spinBottle was entered, the 300 ms end action queued above still runs after
                    // this and hides the card again during the spin.
                    if (questionTextView != null) {
                        questionTextView.setText("...");
                        questionTextView.setAlpha(1f);
                    }
                    if (questionCardView != null) questionCardView.setVisibility(View.VISIBLE);
                    Log.d(TAG, "Question text set to '...', CardView VISIBLE.");
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Log.d(TAG, "AnimationListener: onAnimationEnd.");
                    vibrate(100);

                    // The question display is posted to the handler instead of running inside the
                    // animation callback. This also lets onDestroy cancel it if the activity goes
                    // away before it runs.
                    handler.postDelayed(() -> {
                        Log.d(TAG, "Handler postDelayed runnable executing to display question.");
                        displayRandomQuestionAndChangePlayer();
                    }, 1);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    Log.d(TAG, "AnimationListener: onAnimationRepeat.");
                }
            });

            // Stored before the animation starts, so the next spin begins at the same visual
            // angle. A target of 1720 gives 1720 % 360 = 280, and the next rotation starts from
            // 280.
            lastAngle = randomAngle % 360;
            bottleImageView.startAnimation(rotate);
        } else {
            Log.e(TAG, "bottleImageView is NULL, cannot start animation.");
        }
    }

    /**
     * Draws and shows a prompt, then schedules moveToNextPlayerPrompt after the text animation
     * plus four seconds. It does not change the player itself; the turn advances only inside
     * moveToNextPlayerPrompt.
     */
    private void displayRandomQuestionAndChangePlayer() {
        Log.d(TAG, "displayRandomQuestionAndChangePlayer() called.");

        if (questionCardView != null && questionTextView != null) {
            questionCardView.setVisibility(View.VISIBLE);
            questionTextView.setAlpha(1f);

            Log.d(TAG, "Question card VISIBLE, text alpha 0f for animation.");

            String selectedQuestion;
            // A draw of 0 picks truth and 1 picks dare, with equal chance. An empty chosen list
            // yields the fallback message rather than a draw from the other list: type 1 with an
            // empty dare list reaches the else branch even when truths remain.
            int type = random.nextInt(2);

            if (type == 0 && !truthQuestions.isEmpty()) {
                selectedQuestion = "حقیقت: " + truthQuestions.get(random.nextInt(truthQuestions.size()));
            } else if (type == 1 && !dareQuestions.isEmpty()) {
                selectedQuestion = "جرات: " + dareQuestions.get(random.nextInt(dareQuestions.size()));
            } else {
                selectedQuestion = "سوالی موجود نیست! لطفاً لیست سوالات را چک کنید.";
                Log.e(TAG, "Truth or Dare lists are empty or logic error in question selection.");
            }
            currentQuestion = selectedQuestion;
            Log.d(TAG, "Selected question: " + selectedQuestion);
            questionTextView.setText(selectedQuestion);


            // The alpha and scale targets equal the current values, so this acts as a 500 ms
            // timer. Its end action posts the next-player prompt 4000 ms later, about 4.5 seconds
            // after the question appears.
            questionTextView.animate()
                    .alpha(1f)
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(500)
                    .withEndAction(() -> {
                        Log.d(TAG, "Question text animation ended. Showing share button and moving to next player after a delay.");
                        handler.postDelayed(this::moveToNextPlayerPrompt, 4000);
                    })
                    .start();

            // Each shown question triggers another banner load, again looking the view up by id.
            AdiveryBannerAdView bannerAd = findViewById(R.id.banner_ad);
            bannerAd.loadAd();


        }
        else {
            // This branch schedules no next-player step, so the turn does not advance and the
            // spin's disabled bottle stays as it is.
            Log.e(TAG, "One or more question/share views are NULL. Cannot display question.");
            Toast.makeText(this, "مشکل در نمایش سوال. لطفاً برنامه را مجدداً راه‌اندازی کنید.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Advances the turn, shows the prompt for the next player and enables the bottle again. The
     * card is first hidden after a pause if it is visible, otherwise at once.
     */
    private void moveToNextPlayerPrompt() {
        Log.d(TAG, "moveToNextPlayerPrompt() called.");

        // Both branches run the same advance and prompt. The visible branch just runs them inside
        // the end action, after the 300 ms alpha animation that leaves the card looking unchanged.
        if (questionCardView != null && questionCardView.getVisibility() == View.VISIBLE) {
            questionCardView.animate()
                    .alpha(1f)
                    .setDuration(300)
                    .withEndAction(() -> {
                        questionCardView.setVisibility(View.INVISIBLE);
                        Log.d(TAG, "Question card and ShareButton hidden.");

                        // playerNames is non-empty from onCreate, so the modulo never divides by
                        // zero. The card is hidden and shown again within this one end action, so
                        // on screen only the text changes.
                        currentPlayerIndex = (currentPlayerIndex + 1) % playerNames.size();
                        updateCurrentPlayerDisplay();

                        if (questionTextView != null && questionCardView != null) {
                            questionTextView.setAlpha(1f);
                            questionCardView.setVisibility(View.VISIBLE);
                            questionTextView.setText("نوبت " + playerNames.get(currentPlayerIndex) + " است. روی بطری کلیک کنید!");
                            // Enabling the bottle closes the turn, and the next tap can start
                            // spinBottle again.
                            if (bottleImageView != null) bottleImageView.setEnabled(true);
                            Log.d(TAG, "Next player prompt displayed and ready for next turn.");
                        } else {
                            Log.e(TAG, "questionTextView or questionCardView is NULL. Cannot display next player prompt.");
                        }
                    })
                    .start();
        } else {
            if (questionCardView != null) questionCardView.setVisibility(View.INVISIBLE);
            Log.d(TAG, "Question card and ShareButton were already hidden.");

            // Same advance as the animated branch, run at once because the card was not visible.
            currentPlayerIndex = (currentPlayerIndex + 1) % playerNames.size();
            updateCurrentPlayerDisplay();

            if (questionTextView != null && questionCardView != null) {
                questionTextView.setAlpha(1f);
                questionCardView.setVisibility(View.VISIBLE);
                questionTextView.setText("نوبت " + playerNames.get(currentPlayerIndex) + " است. روی بطری کلیک کنید!");
                if (bottleImageView != null) bottleImageView.setEnabled(true);
                Log.d(TAG, "Next player prompt displayed (instant).");
            } else {
                Log.e(TAG, "questionTextView or questionCardView is NULL. Cannot display next player prompt.");
            }
        }
    }

    /**
     * Vibrates for the given number of milliseconds when a vibrator service exists and reports
     * hardware; otherwise it only logs a warning.
     */
    private void vibrate(int milliseconds) {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null && v.hasVibrator()) {
            // API 26 and up use a one-shot VibrationEffect at default amplitude; older releases
            // use the duration-only call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                v.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
            } else {
                v.vibrate(milliseconds);
            }
            Log.d(TAG, "Vibrating for " + milliseconds + "ms.");
        } else {
            Log.w(TAG, "Vibrator not available or permission denied. Cannot vibrate.");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable and message on this handler, so neither the
        // delayed question display nor the four-second next-player prompt runs after the activity
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "onDestroy: Handler callbacks removed.");
    }
}
