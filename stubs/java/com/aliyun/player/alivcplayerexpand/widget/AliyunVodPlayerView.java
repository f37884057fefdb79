/*
 * Stand-in for AliyunVodPlayerView, the player view of Aliyun's player demo module
 * (alivcplayerexpand, as changed by the app: getInstance, ButtonClickListter, setButtonVisible,
 * setCirclePlay, setPlayStatus, setCoverUrl, initVideoView, clearFrameWhenStop, getPlayerView),
 * which sits on Aliyun's native player SDK that no reachable registry serves. The player is a
 * renderer, so this is a plain stand-in: it takes its source (setAuthInfo, setLocalSource), keeps
 * the play state and position, and reports to the app's listeners. It draws nothing and decodes
 * no video.
 *
 * - Player states as the SDK numbers them: 0 idle, 1 initialized (source set, preparing),
 *   2 prepared, 3 started, 4 paused, 5 stopped, 6 completion, 7 error. A source is prepared on the
 *   next pass of the main looper, then started when auto-play is on.
 * - The position runs with SystemClock.uptimeMillis while started. Playback ends after the
 *   source's duration: for a VidAuth, "VideoMeta"."Duration" (seconds) of the play auth when that
 *   is Base64 JSON, as the real service's play auth is; for a UrlSource, the duration that
 *   MediaMetadataRetriever reads. With no known duration it plays on until stopped. At the end
 *   the state is 6 and the OnCompletionListener is called, or with setCirclePlay(true) it starts
 *   again from 0.
 * - Tap targets (plain child views that draw nothing, found by content description):
 *   "play" (calls the OnPlayStateBtnClickListener with the player state, or toggles play itself
 *   when none is set; its description then reads "pause" while playing and "replay" at the end),
 *   "full screen" (ButtonClickListter.onButtonClick(2)) and "back" (onButtonClick(1)).
 *   setButtonVisible shows or hides the first two, setTitleBarCanShow the back button.
 * - The screen mode is only kept (the app itself sets the orientation and the layout size), the
 *   orientation watch is only switched on and off (no sensor is followed), and the cover URL is
 *   only kept.
 */
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

public class AliyunVodPlayerView extends RelativeLayout {

    private static final int IDLE = 0;
    private static final int INITIALIZED = 1;
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int COMPLETION = 6;

    private static final int BUTTON_BACK = 1;
    private static final int BUTTON_FULL_SCREEN = 2;

    private static AliyunVodPlayerView instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View playButton;
    private final View fullScreenButton;
    private final View backButton;
    private SurfaceView playerView;

    private IPlayer.OnCompletionListener onCompletionListener;
    private OnPlayStateBtnClickListener onPlayStateBtnClickListener;
    private ButtonClickListter buttonClickListener;

    private Object source;
    private int playerState = IDLE;
    private long duration;
    private long position;
    private long startedAt;
    private boolean seekRequested;
    private boolean startWhenPrepared;
    private boolean autoPlay;
    private boolean circlePlay;
    private boolean clearFrameWhenStop;
    private boolean buttonVisible = true;
    private boolean titleBarCanShow = true;
    private boolean orientationWatched;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private String coverUrl;

    private final Runnable prepare = new Runnable() {
        @Override
        public void run() {
            playerState = PREPARED;
            if (autoPlay || startWhenPrepared) {
                startWhenPrepared = false;
                start();
            } else {
                setPlayStatus();
            }
        }
    };

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            position = duration;
            playerState = COMPLETION;
            setPlayStatus();
            if (circlePlay) {
                rePlay();
            } else if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    /** The play-state button was tapped; playerState is 6 after the end of playback. */
    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    /** An overlay button was tapped: 2 the full-screen button, 1 the back button. */
    public interface ButtonClickListter {
        void onButtonClick(int button);
    }

    /** The one view that the app moves between rows and screens. */
    public static AliyunVodPlayerView getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunVodPlayerView(context);
        }
        return instance;
    }

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        playButton = addButton("play", size, CENTER_IN_PARENT, -1);
        fullScreenButton = addButton("full screen", size, ALIGN_PARENT_BOTTOM, ALIGN_PARENT_RIGHT);
        backButton = addButton("back", size, ALIGN_PARENT_TOP, ALIGN_PARENT_LEFT);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlayStateBtnClickListener != null) {
                    onPlayStateBtnClickListener.onPlayBtnClick(playerState);
                } else if (playerState == COMPLETION) {
                    rePlay();
                } else {
                    switchPlayerState();
                }
            }
        });
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(BUTTON_FULL_SCREEN);
                }
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(BUTTON_BACK);
                }
            }
        });
        setPlayStatus();
    }

    private View addButton(String description, int size, int rule, int rule2) {
        View button = new View(getContext());
        button.setContentDescription(description);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(rule);
        if (rule2 != -1) {
            params.addRule(rule2);
        }
        addView(button, params);
        return button;
    }

    // ---- source and setup ----

    public void setAuthInfo(VidAuth vidAuth) {
        setSource(vidAuth, durationOf(vidAuth));
    }

    public void setLocalSource(UrlSource urlSource) {
        setSource(urlSource, durationOf(urlSource));
    }

    private void setSource(Object newSource, long newDuration) {
        handler.removeCallbacks(prepare);
        handler.removeCallbacks(complete);
        source = newSource;
        duration = newDuration;
        if (!seekRequested) {
            position = 0;
        }
        seekRequested = false;
        playerState = INITIALIZED;
        handler.post(prepare);
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
        backButton.setVisibility(canShow ? VISIBLE : GONE);
    }

    public void setButtonVisible(boolean visible) {
        buttonVisible = visible;
        playButton.setVisibility(visible ? VISIBLE : GONE);
        fullScreenButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCoverUri(String uri) {
        coverUrl = uri;
    }

    public void setCoverUrl(String url, Context context) {
        coverUrl = url;
    }

    /** Creates the inner render view, kept from then on. */
    public void initVideoView() {
        if (playerView == null) {
            playerView = new SurfaceView(getContext());
            addView(playerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public SurfaceView getPlayerView() {
        return playerView;
    }

    public void clearFrameWhenStop(boolean clear) {
        clearFrameWhenStop = clear;
    }

    // ---- listeners ----

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtnClickListener = listener;
    }

    public void setButtonClickListener(ButtonClickListter listener) {
        buttonClickListener = listener;
    }

    // ---- control ----

    public void start() {
        if (source == null) {
            return;
        }
        if (playerState == INITIALIZED) {
            startWhenPrepared = true;
            return;
        }
        if (playerState == STARTED) {
            return;
        }
        if (playerState == COMPLETION && duration > 0 && position >= duration) {
            position = 0;
        }
        playerState = STARTED;
        startedAt = SystemClock.uptimeMillis();
        handler.removeCallbacks(complete);
        if (duration > 0) {
            handler.postDelayed(complete, Math.max(0, duration - position));
        }
        setPlayStatus();
    }

    public void pause() {
        if (playerState == STARTED) {
            position = getCurrentPosition();
            handler.removeCallbacks(complete);
            playerState = PAUSED;
            setPlayStatus();
        }
    }

    public void rePlay() {
        if (source == null) {
            return;
        }
        position = 0;
        if (playerState == STARTED) {
            playerState = PAUSED;
        }
        start();
    }

    /** Prepares the current source again and plays on from the current position. */
    public void reTry() {
        if (source == null) {
            return;
        }
        long at = getCurrentPosition();
        setSource(source, duration);
        position = at;
        startWhenPrepared = true;
    }

    public void reset() {
        handler.removeCallbacks(prepare);
        handler.removeCallbacks(complete);
        source = null;
        duration = 0;
        position = 0;
        seekRequested = false;
        startWhenPrepared = false;
        playerState = IDLE;
        setPlayStatus();
    }

    public void switchPlayerState() {
        if (playerState == STARTED) {
            pause();
        } else {
            start();
        }
    }

    /** Shows the play state on the play-state button. */
    public void setPlayStatus() {
        String status;
        if (playerState == STARTED) {
            status = "pause";
        } else if (playerState == COMPLETION) {
            status = "replay";
        } else {
            status = "play";
        }
        playButton.setContentDescription(status);
    }

    public void seekTo(int positionMs) {
        long at = Math.max(0, positionMs);
        if (duration > 0) {
            at = Math.min(at, duration);
        }
        if (playerState == STARTED) {
            position = at;
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(complete);
            if (duration > 0) {
                handler.postDelayed(complete, duration - position);
            }
        } else {
            position = at;
            if (playerState == COMPLETION) {
                playerState = PAUSED;
                setPlayStatus();
            }
        }
        seekRequested = true;
    }

    public long getCurrentPosition() {
        if (playerState != STARTED) {
            return position;
        }
        long at = position + SystemClock.uptimeMillis() - startedAt;
        return duration > 0 ? Math.min(at, duration) : at;
    }

    public boolean isPlaying() {
        return playerState == STARTED;
    }

    public int getPlayerState() {
        return playerState;
    }

    // ---- screen and lifecycle ----

    public AliyunScreenMode getScreenMode() {
        return screenMode;
    }

    public void changeScreenMode(AliyunScreenMode targetMode, boolean isReverse) {
        screenMode = targetMode;
    }

    /** Only the look of the full-screen button changes here, and this stand-in draws none. */
    public void changeScreenButton() {
    }

    public void hideSystemUI() {
        setSystemUiVisibility(SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | SYSTEM_UI_FLAG_FULLSCREEN
                | SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void startOrientationWatchDog() {
        orientationWatched = true;
    }

    public void stopOrientationWatchDog() {
        orientationWatched = false;
    }

    /** Plays on after onStop or a pause. */
    public void onResume() {
        if (source != null && (playerState == PAUSED || playerState == STOPPED)) {
            start();
        }
    }

    /** Stops playback and keeps the position. */
    public void onStop() {
        handler.removeCallbacks(complete);
        if (playerState == INITIALIZED) {
            handler.removeCallbacks(prepare);
            startWhenPrepared = false;
            playerState = STOPPED;
        } else if (playerState == PREPARED || playerState == STARTED || playerState == PAUSED) {
            position = getCurrentPosition();
            playerState = STOPPED;
        }
        seekRequested = false;
        setPlayStatus();
    }

    /** Releases the source; the view itself stays usable for the next one. */
    public void onDestroy() {
        reset();
        orientationWatched = false;
    }

    // ---- durations ----

    private static long durationOf(VidAuth vidAuth) {
        try {
            String json = new String(Base64.decode(vidAuth.getPlayAuth(), Base64.DEFAULT), StandardCharsets.UTF_8);
            double seconds = new JSONObject(json).getJSONObject("VideoMeta").optDouble("Duration", 0);
            return seconds > 0 ? (long) (seconds * 1000) : 0;
        } catch (Exception e) {
            // Not Base64 JSON with a duration (or no play auth): the length is unknown.
            return 0;
        }
    }

    private static long durationOf(UrlSource urlSource) {
        String uri = urlSource.getUri();
        if (uri == null) {
            return 0;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri);
            }
            String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return ms == null ? 0 : Long.parseLong(ms);
        } catch (Exception e) {
            // Unreadable source: the length is unknown.
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                // Nothing left to free.
            }
        }
    }
}
