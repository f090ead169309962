package com.zalrira.qinjiajia.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalrira.qinjiajia.AppTest;
import com.zalrira.qinjiajia.R;
import com.zalrira.qinjiajia.activity.ArticleDetailsActivity;
import com.zalrira.qinjiajia.activity.CommodityDetailActivity;
import com.zalrira.qinjiajia.activity.ContentDetailsActivity;
import com.zalrira.qinjiajia.activity.MainActivity;
import com.zalrira.qinjiajia.activity.MyTopicActivity;
import com.zalrira.qinjiajia.activity.SpecActivity;
import com.zalrira.qinjiajia.activity.TopicAddActivity;
import com.zalrira.qinjiajia.activity.TopicDetailsActivity;
import com.zalrira.qinjiajia.activity.TopicSelectActivity;
import com.zalrira.qinjiajia.adapter.MyFragmentPagerAdapter;
import com.zalrira.qinjiajia.shadows.ShadowWXAPIFactory;
import com.zalrira.qinjiajia.utils.audioplayer.AudioPlayer;
import com.zalrira.qinjiajia.utils.audioplayer.ManagedMediaPlayer;
import com.zalrira.qinjiajia.utils.audioplayer.PlayerService;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pl.droidsonroids.gif.GifDrawable;

/** The community feed, reading a post, publishing, and the topic, author and own pages. */
@Config(qualifiers = "h1500dp") // the feed's rows all in sight
public class CommunityTest extends AppTest {
    /** 王小店, who wrote the post about oranges under 水果测评. */
    private static final String PHONE = "13800000001";
    private static final String OWN_POST = "脐橙到货";
    private static final String OTHERS_POST = "今天做了红烧肉";

    /** Signs in from the start with the SMS code and opens the community tab of the main screen. */
    private static MainActivity community() {
        MainActivity main = signIn(PHONE);
        tap(main.findViewById(R.id.main_community));
        return main;
    }

    /** The page of the community's tab (0 推荐 ... 4 视频), after choosing that tab. */
    private static View feed(MainActivity main, int tab) {
        ((TabLayout) main.findViewById(R.id.commodity_tab)).getTabAt(tab).select();
        ViewPager pager = main.findViewById(R.id.commodity_pager);
        return ((MyFragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The row, in a list under root, that shows text, once it shows. */
    private static View row(View root, String text) {
        waitFor(() -> find(root, text) != null);
        return find(root, text);
    }

    private static View find(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            if (v.getParent() != null) {
                return v;
            }
        }
        return null;
    }

    /** The place in its list of the row that shows text. */
    private static int position(View root, String text) {
        View row = row(root, text);
        return ((RecyclerView) row.getParent()).getChildAdapterPosition(row);
    }

    /** Whether the screen shows that view (its list is out of the tree while loading). */
    private static boolean shows(Activity screen, int id) {
        View view = screen.findViewById(id);
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static int count(View root, int listId) {
        RecyclerView list = root.findViewById(listId); // out of the tree while loading
        return list == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Taps the post that shows text on the community's tab, and the screen it opens. */
    private static <T extends Activity> T open(MainActivity main, int tab, String text, Class<T> screen) {
        tap(row(feed(main, tab), text));
        return follow(main, screen);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        return dialog;
    }

    /** A like and taking it back change the count; the author deletes an own post from the feed. */
    @Test
    public void likesAPostAndDeletesAnOwnOne() {
        MainActivity main = community();
        View feed = feed(main, 0);
        assertEquals("1", text(row(feed, OTHERS_POST), R.id.comment_like_tv));
        assertEquals(View.GONE, row(feed, OTHERS_POST).findViewById(R.id.content_more_iv).getVisibility());
        tap(row(feed, OTHERS_POST).findViewById(R.id.comment_like_tv));
        waitFor(() -> "2".equals(text(row(feed, OTHERS_POST), R.id.comment_like_tv)));
        tap(row(feed, OTHERS_POST).findViewById(R.id.comment_like_tv));
        waitFor(() -> "1".equals(text(row(feed, OTHERS_POST), R.id.comment_like_tv)));

        int before = count(feed, R.id.community_recycle);
        tap(row(feed, OWN_POST).findViewById(R.id.content_more_iv));
        tap(dialog().findViewById(R.id.bottom_dialog_delete_btn));
        waitFor(() -> find(feed, OWN_POST) == null);
        assertEquals(before - 1, count(feed, R.id.community_recycle));
    }

    /**
     * The 推荐 tab's author chips open the author's page; the other tabs show their kind of
     * post, the topics sorted by 热门 or 最新.
     */
    @Test
    public void tabsShowTheirKindAndTheChipsOpenAuthors() {
        MainActivity main = community();
        tap(row(feed(main, 0), "林营养师"));
        Intent spec = nextScreen(main);
        assertEquals(SpecActivity.class.getName(), spec.getComponent().getClassName());
        assertEquals(10003, spec.getIntExtra("specId", 0));

        View articles = feed(main, 2);
        row(articles, "秋冬一日三餐怎么搭");
        assertNull(find(articles, OWN_POST));
        View videos = feed(main, 4);
        row(videos, "三分钟学会蒸鱼");
        assertNull(find(videos, "秋冬一日三餐怎么搭"));
        View topics = feed(main, 3);
        assertTrue(position(topics, "今天吃什么") < position(topics, "水果测评")); // the most posts, then the first
        tap(topics.findViewById(R.id.rank_new_tv));
        waitFor(() -> find(topics, "今天吃什么") != null && position(topics, "水果测评") < position(topics, "今天吃什么"));
    }

    /** An article with its linked products, which lead to the product's page, and a like. */
    @Test
    public void readsAnArticleWithItsProducts() {
        MainActivity main = community();
        ArticleDetailsActivity article = open(main, 0, "秋冬一日三餐怎么搭", ArticleDetailsActivity.class);
        TextView products = article.findViewById(R.id.tv_products_nums);
        waitFor(() -> products.getText().toString().startsWith("共有3件商品"));
        TextView like = article.findViewById(R.id.detail_like_tv); // 王小店 likes it already
        assertEquals("2", like.getText().toString());
        tap(like);
        waitFor(() -> "1".contentEquals(like.getText()));

        tap(article.findViewById(R.id.rl_article_product));
        Intent detail = nextScreen(article);
        assertEquals(CommodityDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("101", detail.getStringExtra("in_string"));
        assertEquals(1, detail.getIntExtra("in_int", 0));

        ImageView box = article.findViewById(R.id.article_product_float_iv);
        assertTrue(box.getDrawable() instanceof GifDrawable);
        tap(box);
        tap(row(dialog().findViewById(R.id.community_product_dialog_rv), "压榨花生油"));
        assertEquals("202", nextScreen(article).getStringExtra("in_string"));
    }

    /** A comment, a reply to it and a like on it; an empty comment is refused. */
    @Test
    public void commentsAndReplies() {
        MainActivity main = community();
        ContentDetailsActivity post = open(main, 0, OTHERS_POST, ContentDetailsActivity.class);
        View comments = post.getWindow().getDecorView();
        EditText edit = post.findViewById(R.id.detail_comment_edit);
        row(comments, "看着就香");

        edit.setText("  ");
        tap(post.findViewById(R.id.detail_send_btn));
        assertEquals("请输入留言内容", lastToast());

        edit.setText("我也想学");
        tap(post.findViewById(R.id.detail_send_btn));
        row(comments, "我也想学");
        tap(row(comments, "看着就香").findViewById(R.id.parent_comment_tv));
        edit.setText("谢谢");
        tap(post.findViewById(R.id.detail_send_btn));
        waitFor(() -> edit.length() == 0); // sent; till then the input bar, shown for the reply, is what shows 谢谢
        View reply = row(comments, "谢谢");
        assertEquals("看着就香！", text(reply, R.id.child_content_tv));
        tap(row(comments, "我也想学").findViewById(R.id.parent_comment_tv)); // a reply begun, then left for the comment bar
        tap(post.findViewById(R.id.detail_comment_count_tv));
        edit.setText("蒸 还是炖");
        tap(post.findViewById(R.id.detail_send_btn));
        waitFor(() -> edit.length() == 0);
        assertEquals(View.GONE, row(comments, "蒸 还是炖").findViewById(R.id.child_comment_info_ly).getVisibility());

        tap(row(comments, "我也想学").findViewById(R.id.parent_like_tv));
        waitFor(() -> "1".equals(text(row(comments, "我也想学"), R.id.parent_like_tv)));
    }

    /** A video post plays through the player. */
    @Test
    public void opensAVideoPost() {
        MainActivity main = community();
        ContentDetailsActivity post = open(main, 4, "三分钟学会蒸鱼", ContentDetailsActivity.class);
        waitFor(() -> shows(post, R.id.video_view));
        assertEquals("视频详情", ((TextView) post.findViewById(R.id.tv_title)).getText().toString());
    }

    /** An audio post plays through the app's player, which PlayerService keeps going; a tap pauses it. */
    @Test
    public void playsAnAudioPost() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.example/audio/post_5.mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        MainActivity main = community();
        ContentDetailsActivity post = open(main, 0, "三分钟讲清腌菜的门道", ContentDetailsActivity.class);
        waitFor(() -> shows(post, R.id.audio_ly));
        assertEquals("音频详情", text(post.getWindow().getDecorView(), R.id.tv_title));
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(PlayerService.class, service).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        assertEquals(ManagedMediaPlayer.Status.STARTED, AudioPlayer.getInstance().getStatus());
        tap(post.findViewById(R.id.audio_play_rl));
        assertEquals(ManagedMediaPlayer.Status.PAUSED, AudioPlayer.getInstance().getStatus());
    }

    /** A post with two images under a topic, published from the feed's "+", shows on the topic's page. */
    @Test
    public void publishesAPostWithTwoImagesUnderATopic() throws IOException {
        MainActivity main = community();
        tap(main.findViewById(R.id.add_topic_iv));
        TopicAddActivity add = follow(main, TopicAddActivity.class);
        ((EditText) add.findViewById(R.id.add_topic_ed)).setText("新摘的橙子");
        tap(add.findViewById(R.id.topic_add_select_iv));
        Intent pick = shadowOf(add).getNextStartedActivity();
        ClipData images = ClipData.newRawUri("", Uri.fromFile(image("a.png")));
        images.addItem(new ClipData.Item(Uri.fromFile(image("b.png"))));
        Intent picked = new Intent();
        picked.setClipData(images);
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, picked);

        tap(add.findViewById(R.id.add_topic_select_tv));
        Intent choose = nextScreen(add);
        // a topic list closed before its topics come takes their reply quietly
        Robolectric.buildActivity(TopicSelectActivity.class, choose).create().destroy();
        waitForReplies();
        TopicSelectActivity select = Robolectric.buildActivity(TopicSelectActivity.class, choose).setup().get();
        tap(row(select.getWindow().getDecorView(), "水果测评"));
        shadowOf(add).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("#水果测评#", text(add.getWindow().getDecorView(), R.id.add_topic_selected_tv));

        tap(add.findViewById(R.id.add_topic_btn));
        waitFor(add::isFinishing);
        TopicDetailsActivity topic = follow(add, TopicDetailsActivity.class);
        View post = row(topic.getWindow().getDecorView(), "新摘的橙子");
        assertEquals(2, count(post, R.id.nine_recycle));
    }

    /**
     * A post needs text or an image; one without a topic goes to the feed's 最新 tab. It is
     * shared to WeChat as a mini-program card, which needs WeChat installed. (A post with images
     * shares only once its first image loads, which the stand-in does not serve.)
     */
    @Test
    public void aPostWithoutTopicShowsInTheLatestAndIsShared() {
        MainActivity main = community();
        tap(main.findViewById(R.id.add_topic_iv));
        TopicAddActivity add = follow(main, TopicAddActivity.class);
        ((EditText) add.findViewById(R.id.add_topic_ed)).setText("   ");
        tap(add.findViewById(R.id.add_topic_btn));
        assertEquals("请输入您的微话内容(图片/文字)", lastToast());

        ((EditText) add.findViewById(R.id.add_topic_ed)).setText("随手一拍");
        tap(add.findViewById(R.id.add_topic_btn));
        waitFor(add::isFinishing);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.commodity_pager)).getCurrentItem());
        tap(row(feed(main, 1), "随手一拍").findViewById(R.id.comment_share_tv));
        WXMiniProgramObject card = (WXMiniProgramObject) ((SendMessageToWX.Req) ShadowWXAPIFactory.sent.get(0)).message.mediaObject;
        assertEquals("/pages/community_new/topicDetail/topicDetail?id=6", card.path);

        ShadowWXAPIFactory.installed = false;
        tap(row(feed(main, 1), "随手一拍").findViewById(R.id.comment_share_tv));
        assertEquals("请先安装微信", lastToast());
        assertEquals(1, ShadowWXAPIFactory.sent.size());
    }

    /** A topic's page from a post's tag, with its posts; the author deletes an own post there. */
    @Test
    public void opensATopicAndDeletesAnOwnPostThere() {
        MainActivity main = community();
        tap(row(feed(main, 0), OWN_POST).findViewById(R.id.content_tag_tv));
        TopicDetailsActivity topic = follow(main, TopicDetailsActivity.class);
        View page = topic.getWindow().getDecorView();
        waitFor(() -> page.findViewById(R.id.item_topic_name_tv) != null // out of the tree while loading
                && "水果测评".equals(text(page, R.id.item_topic_name_tv)));
        assertEquals("1讨论   240阅读量", text(page, R.id.item_topic_visit_tv));
        tap(row(page, OWN_POST).findViewById(R.id.content_more_iv));
        tap(dialog().findViewById(R.id.bottom_dialog_delete_btn));
        waitFor(() -> find(page, OWN_POST) == null);
    }

    /** 我的微话 from Mine lists the user's own posts, where one is deleted. */
    @Test
    public void ownPostsFromMine() {
        MainActivity main = community();
        tap(main.findViewById(R.id.main_me));
        tap(main.findViewById(R.id.mine_topic));
        MyTopicActivity mine = follow(main, MyTopicActivity.class);
        View page = mine.getWindow().getDecorView();
        assertEquals("我的微话", text(page, R.id.tv_title));
        row(page, OWN_POST);
        assertNull(find(page, OTHERS_POST));
        tap(row(page, OWN_POST).findViewById(R.id.content_more_iv));
        tap(dialog().findViewById(R.id.bottom_dialog_delete_btn));
        waitFor(() -> find(page, OWN_POST) == null);
    }

    /** An author's avatar opens their page, with a tab per kind of post, or another user's posts. */
    @Test
    public void avatarsOpenTheAuthorsPages() {
        MainActivity main = community();
        tap(row(feed(main, 0), "秋冬一日三餐怎么搭").findViewById(R.id.content_info_iv));
        SpecActivity spec = follow(main, SpecActivity.class);
        View page = spec.getWindow().getDecorView();
        waitFor(() -> "林营养师".equals(text(page, R.id.spec_name_tv)));
        TabLayout tabs = spec.findViewById(R.id.spec_tableLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("视频", tabs.getTabAt(2).getText().toString());
        row(page, "三分钟学会蒸鱼");

        tap(row(feed(main, 0), OTHERS_POST).findViewById(R.id.content_info_iv));
        MyTopicActivity other = follow(main, MyTopicActivity.class);
        assertEquals("他的微话", text(other.getWindow().getDecorView(), R.id.tv_title));
        row(other.getWindow().getDecorView(), OTHERS_POST);
    }

    /**
     * A picked photo: a small image file, decoded once here. The host's graphics look up their Java
     * classes on the first decode, and abort when that is on a thread of the app's own (the upload
     * compresses the photos on one).
     */
    private static File image(String name) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BitmapFactory.decodeFile(file.getPath());
        return file;
    }
}
