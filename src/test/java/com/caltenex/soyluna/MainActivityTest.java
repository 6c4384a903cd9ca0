/*
 * Robolectric tests for navigation: from the launcher through SelectorActivity to the screens of
 * each category, the store link and the video player. launch builds MainActivity from a launcher
 * intent. click taps a button and takes the intent it started, and openSelector feeds that intent
 * into a new SelectorActivity so the CAT extra arrives just as in the app. Package-manager shadows
 * register resolvers and installed packages, so each test decides what the device can open.
 */
package com.caltenex.soyluna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Activity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.caltenex.soyluna", "com.caltenex.soyluna.MainActivity");
        return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private static Intent click(Activity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Taking the intent removes it from Robolectric's record, so each click sees only its own
        // intent; the result is null if the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Activity openSelector(int cat) {
        // Indexed by category: 0 is the fan section, 1 the games, 2 the videos.
        int[] buttons = {R.id.ma_btn0, R.id.ma_btn1, R.id.ma_btn2};
        Intent selector = click(launch(), buttons[cat]);
        return Robolectric.buildActivity(SelectorActivity.class, selector).setup().get();
    }

    @Test
    public void launcherButtonsOpenTheirScreens() {
        Activity main = launch();
        int[] buttons = {R.id.ma_btn0, R.id.ma_btn1, R.id.ma_btn2};
        for (int cat = 0; cat < 3; cat++) {
            Intent started = click(main, buttons[cat]);
            assertEquals(SelectorActivity.class.getName(), started.getComponent().getClassName());
            // The -1 default would show up if the CAT extra were missing.
            assertEquals(cat, started.getIntExtra("CAT", -1));
        }
        assertEquals(TweeterActivity.class.getName(), click(main, R.id.ma_btn3).getComponent().getClassName());
        assertEquals(MainMenuActivity.class.getName(), click(main, R.id.ma_btn4).getComponent().getClassName());
    }

    @Test
    public void selectorOpensTheScreensOfItsCategory() {
        Activity fan = openSelector(0);
        assertEquals(StoryActivity.class.getName(), click(fan, R.id.selectora_btn0).getComponent().getClassName());
        assertEquals(CastActivity.class.getName(), click(fan, R.id.selectora_btn1).getComponent().getClassName());
        assertEquals(GalleryActivity.class.getName(), click(fan, R.id.selectora_btn2).getComponent().getClassName());
        Activity games = openSelector(1);
        assertEquals(SelectPuzzleActivity.class.getName(), click(games, R.id.selectora_btn0).getComponent().getClassName());
        assertEquals(GameQuizActivity.class.getName(), click(games, R.id.selectora_btn1).getComponent().getClassName());
        assertEquals(QuizActivity.class.getName(), click(games, R.id.selectora_btn2).getComponent().getClassName());
        assertEquals(GameMemoActivity.class.getName(), click(games, R.id.selectora_btn3).getComponent().getClassName());
    }

    private static ResolveInfo handler(String packageName) {
        // Builds a minimal ResolveInfo naming an activity in the given package, which is enough
        // for the shadow package manager to treat an intent as resolvable.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }

    @Test
    public void storeLinkFallsBackToTheWebPage() {
        Activity games = openSelector(1);
        // With activity checks on, starting an intent that nothing resolves fails as it would on a
        // device, so the selector's fallback path runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.caltenex.bubbleprincess"));
        shadowOf(games.getPackageManager()).addResolveInfoForIntent(web, handler("browser"));
        // Only the web page resolves, so the button must end up starting it.
        assertEquals(web.getData(), click(games, R.id.selectora_btn4).getData());

        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.caltenex.bubbleprincess"));
        shadowOf(games.getPackageManager()).addResolveInfoForIntent(market, handler("store"));
        // Once the store scheme resolves too, the button must prefer it over the web page.
        assertEquals(market.getData(), click(games, R.id.selectora_btn4).getData());
    }

    @Test
    public void videoButtonsCueTheirVideo() {
        PackageInfo youtube = new PackageInfo();
        youtube.packageName = "com.google.android.youtube";
        Activity videos = openSelector(2);
        // The package is installed before any tap, so the player finds it on every pass.
        shadowOf(videos.getPackageManager()).installPackage(youtube);
        String[] ids = {"BVsOVGjc4RY", "lWfbphtp8wY"};
        int[] buttons = {R.id.selectora_btn0, R.id.selectora_btn1};
        for (int i = 0; i < 2; i++) {
            // Each button's intent is fed into VideoplayerActivity, which must show the ID listed
            // for that button and stay open.
            Activity player = Robolectric.buildActivity(VideoplayerActivity.class, click(videos, buttons[i])).setup().get();
            assertEquals(ids[i], ((TextView) player.findViewById(R.id.player_view)).getText().toString());
            assertFalse(player.isFinishing());
        }
    }

    @Test
    public void videoWithoutTheYouTubeAppToastsAndCloses() {
        // Without that package installed, the player must finish at once and show the toast
        // message.
        Intent video = click(openSelector(2), R.id.selectora_btn0);
        Activity player = Robolectric.buildActivity(VideoplayerActivity.class, video).setup().get();
        assertTrue(player.isFinishing());
        assertEquals("Please check your Internet and check that YouTube App is installed", ShadowToast.getTextOfLatestToast());
    }
}
