/*
 * Renders and runs a sliding-block puzzle on a 4-column, 5-row grid: onDraw paints the board,
 * exit, blocks and optional hint and drag previews, and onTouchEvent turns touches into moves. The
 * live arrangement is the mutable blocks list; initBoard fills it from a saved layout or a
 * built-in ten-block opening, and resetBoard saves or restores arrangements and clears the
 * history, counter and win flag. In swipe mode a gesture slides one block by one cell, records a
 * snapshot, plays a synthesized sound and checks whether the 2×2 block sits on the exit. In drag
 * mode a block is picked up and dropped on any free spot without counting a move. Host code
 * follows moves, taps and wins through three callbacks.
 */
package com.mivotix.solrorel.ui.entertainment;

import app.entertainment.listeners.Block;
import app.entertainment.listeners.Piece;
import app.entertainment.listeners.TaskDispatcher;
import app.entertainment.listeners.ViewTask;

import kotlin.Pair;

import kotlin.collections.ArrayDeque;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.io.FilesKt;

import kotlin.text.Charsets;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;
import kotlin.ranges.RangesKt;

/**
 * Klotski board on a 4×5 grid. Blocks slide one cell per swipe; in drag mode
 * they can be picked up and placed freely.
 */
public final class KlotskiBoardView extends View {
    /**
     * Piece catalogue for the default opening; each entry gives an id, a label, a width and a
     * height in cells, and a color, in the order createBlock reads them. Id 1 is the only 2×2
     * piece and id 2 is 2 wide by 1 tall. Ids 3 to 6 are 1 wide by 2 tall, and ids 7 to 10 are
     * single cells sharing one label and color. Together they cover 18 of the 20 cells.
     */
    public static final List DEFAULT_BLOCKS = CollectionsKt.listOf(new Piece[]{new Piece(1, "曹操", 2, 2, -2534577), new Piece(2, "关羽", 2, 1, -11751555), new Piece(3, "张飞", 1, 2, -11890471), new Piece(4, "赵云", 1, 2, -1006788), new Piece(5, "马超", 1, 2, -6526242), new Piece(6, "黄忠", 1, 2, -14240832), new Piece(7, "兵", 1, 1, -7695194), new Piece(8, "兵", 1, 1, -7695194), new Piece(9, "兵", 1, 1, -7695194), new Piece(10, "兵", 1, 1, -7695194)});
    /**
     * Gap in pixels between the view edge and the board on the left, top and right, 12 dp.
     * cellSize, blockAt, gridCellAt and every drawing offset subtract or add it.
     */
    public final float margin;
    public final Paint boardPaint;
    public final Paint framePaint;
    public final Paint exitPaint;
    public final Paint exitBorderPaint;
    public final Paint gridPaint;
    public final Paint blockPaint;
    public final Paint shadowPaint;
    public final Paint labelPaint;
    /**
     * Starting arrangement that initBoard copies into blocks; null selects the built-in opening,
     * and resetBoard(true) replaces it with a snapshot of the current board.
     */
    public ArrayList layout;
    /**
     * Live board state. List order is draw order, so a later block paints over an earlier one, and
     * blockAt scans backwards to match that.
     */
    public final ArrayList blocks;
    /**
     * Deep snapshots of blocks, one pushed before each successful swipe move; initBoard and
     * resetBoard empty it.
     */
    public final ArrayDeque history;
    public int moveCount;
    public boolean won;
    /**
     * Block under the finger at ACTION_DOWN in swipe mode, cleared on up or cancel; touchDownX and
     * touchDownY hold where that press began.
     */
    public Block slidingBlock;
    public float touchDownX;
    public float touchDownY;
    /**
     * Drag-mode counterpart of slidingBlock: the block picked at ACTION_DOWN, which is moved on
     * release if the drop is valid.
     */
    public Block pressedBlock;
    public boolean dragging;
    /**
     * Top-left cell the dragged block would land on. -1 in either coordinate means no target, and
     * both onDraw and the drop treat that as nothing to place.
     */
    public int dragTargetX = -1;
    public int dragTargetY = -1;
    public float lastTouchX;
    public float lastTouchY;
    /**
     * Incremented on every drag-mode down, up and cancel, so the value handed to a long-press task
     * identifies the press it was posted for.
     */
    public int pressToken;
    public ViewTask longPressTask;
    /**
     * While set, onDraw lifts the pressed block and a release fires no tap callback; starting a
     * drag clears it.
     */
    public boolean highlightHeld;
    public float touchStartX;
    public float touchStartY;
    /**
     * Cell offset from the pressed block's top-left corner to the cell first touched. It is
     * subtracted from the finger's cell during a drag so the block keeps its grip point. Example:
     * pressing the lower cell of a 1×2 block at (3,0) gives offsets (0,1).
     */
    public int grabOffsetX;
    public int grabOffsetY;
    /**
     * Selects free drag-and-drop handling instead of swipe moves; resetBoard turns it off.
     */
    public boolean dragMode;
    /**
     * Arrangement that resetBoard(false) restores into blocks; resetBoard always clears it
     * afterwards.
     */
    public ArrayList backupLayout;
    /**
     * Hint preview position, size, label and color. It is drawn only while column and row are at
     * least 0 and width and height are above 0; clearHint resets those four.
     */
    public int ghostCol;
    public int ghostRow;
    public int ghostW;
    public int ghostH;
    public String ghostLabel;
    public int ghostColor;
    /**
     * onMovesChanged receives the move count after each change, onBlockTapped receives a tapped
     * block's id in drag mode, and onWin runs when a swipe solves the puzzle.
     */
    public Function1 onMovesChanged;
    public Function1 onBlockTapped;
    public Function0 onWin;
    /**
     * Created lazily by loadSounds on the first move that needs a sound and released on detach.
     * slideSoundId and winSoundId stay 0 while no sound is loaded, and the play calls check for
     * that.
     */
    public SoundPool soundPool;
    public int slideSoundId;
    public int winSoundId;

    public KlotskiBoardView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.ghostCol = -1;
        this.ghostRow = -1;
        this.ghostLabel = "";
        this.blocks = new ArrayList();
        this.history = new ArrayDeque();
        // Stroke widths, dash lengths and the text shadow all scale with screen density, so they
        // keep their size in dp across screens.
        float density = this.getResources().getDisplayMetrics().density;
        this.margin = 12.0F * density;
        this.boardPaint = new Paint(1);
        Paint frame = new Paint(1);
        Paint.Style stroke = Paint.Style.STROKE;
        frame.setStyle(stroke);
        frame.setStrokeWidth(this.getResources().getDisplayMetrics().density * 2.5F);
        this.framePaint = frame;
        this.exitPaint = new Paint(1);
        Paint exitBorder = new Paint(1);
        exitBorder.setStyle(stroke);
        exitBorder.setStrokeWidth(this.getResources().getDisplayMetrics().density * 2.0F);
        exitBorder.setColor(-2054144);
        // Dash pattern for the exit outline: 6 dp drawn, then a 4 dp gap.
        float[] dashIntervals = new float[]{this.getResources().getDisplayMetrics().density * 6.0F, this.getResources().getDisplayMetrics().density * 4.0F};
        PathEffect dashEffect = new DashPathEffect(dashIntervals, 0.0F);
        exitBorder.setPathEffect(dashEffect);
        this.exitBorderPaint = exitBorder;
        Paint grid = new Paint(1);
        grid.setStyle(stroke);
        grid.setStrokeWidth(this.getResources().getDisplayMetrics().density * 1.0F);
        grid.setColor(866156624);
        this.gridPaint = grid;
        this.blockPaint = new Paint(1);
        this.shadowPaint = new Paint(1);
        Paint label = new Paint(1);
        label.setColor(-1);
        Typeface bold = Typeface.DEFAULT_BOLD;
        label.setTypeface(bold);
        Paint.Align center = Paint.Align.CENTER;
        label.setTextAlign(center);
        float shadowRadius = this.getResources().getDisplayMetrics().density * 2.0F;
        float shadowDy = this.getResources().getDisplayMetrics().density * 1.0F;
        int shadowColor = 1426063360;
        // The text shadow is blurred over 2 dp and shifted 1 dp down beneath each label.
        label.setShadowLayer(shadowRadius, 0.0F, shadowDy, shadowColor);
        this.labelPaint = label;
        // initBoard runs before any callback can be set, so its onMovesChanged notification goes
        // nowhere here.
        this.initBoard();
        // post queues the TaskDispatcher on the UI thread, so it runs after the constructor has
        // returned.
        TaskDispatcher task = new TaskDispatcher(1, this);
        this.post(task);
    }

    /** Wraps 16-bit mono PCM samples at 44.1 kHz into a WAV file image. */
    public static byte[] toWavBytes(short[] samples) {
        // Each 16-bit sample takes two bytes, and the buffer is the fixed 44-byte header plus the
        // data. Example: 5733 samples give 11466 data bytes and an 11510-byte array.
        int dataLen = samples.length * 2;
        ByteBuffer buffer = ByteBuffer.allocate(44 + dataLen);
        // WAV stores its integers little-endian, while ByteBuffer defaults to big-endian.
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        Charset charset = Charsets.UTF_8;
        byte[] riff = "RIFF".getBytes(charset);
        buffer.put(riff);
        // The RIFF size counts everything after this field: 36 header bytes plus the data, which
        // is 11502 for the example above.
        buffer.putInt(36 + dataLen);
        byte[] wave = "WAVE".getBytes(charset);
        buffer.put(wave);
        byte[] fmt = "fmt ".getBytes(charset);
        buffer.put(fmt);
        // fmt chunk: size 16, format 1 (PCM), one channel, 44100 samples per second, and a byte
        // rate of 88200 (44100 × 2 bytes × 1 channel). Then come a block align of 2 and 16 bits
        // per sample. These values must agree with the sample array for players to read the file.
        buffer.putInt(16);
        buffer.putShort((short) 1);
        buffer.putShort((short) 1);
        buffer.putInt(44100);
        buffer.putInt(88200);
        buffer.putShort((short) 2);
        buffer.putShort((short) 16);
        byte[] data = "data".getBytes(charset);
        buffer.put(data);
        buffer.putInt(dataLen);

        for (int i = 0; i < samples.length; ++i) {
            short sample = samples[i];
            buffer.putShort(sample);
        }

        // The buffer is filled exactly, so its backing array holds the whole file with no slack.
        byte[] bytes = buffer.array();
        return bytes;
    }

    /**
     * Builds a live block from a catalogue entry placed at column x, row y. MapsKt.getValue throws
     * NoSuchElementException when the id is absent, so every id passed must exist in piecesById.
     */
    public static final Block createBlock(LinkedHashMap piecesById, int id, int x, int y) {
        Piece piece = (Piece) MapsKt.getValue(piecesById, id);
        Block block = new Block(piece.id, piece.label, piece.width, piece.height, x, y, piece.color);
        return block;
    }

    /**
     * Rectangle intersection in cell units with half-open extents, so blocks that only share an
     * edge do not overlap. Example: 1×1 blocks at x=0 and x=1 give 0 + 1 > 1 false, so no overlap.
     * aRight and bRight hold the left columns.
     */
    public static boolean overlaps(Block a, Block b) {
        int aRight = a.x;
        int bRight = b.x;
        return aRight < bRight + b.width && aRight + a.width > bRight && a.y < b.y + b.height && a.y + a.height > b.y;
    }

    /** Returns the topmost block covering the given point, or null. */
    public final Block blockAt(float px, float py) {
        // The pixel-to-cell conversion truncates toward zero. The hit test works in whole cells,
        // so a point in a block's inset border gap still hits that block.
        float cell = this.cellSize();
        int col = (int) ((px - this.margin) / cell);
        int row = (int) ((py - this.margin) / cell);
        ArrayList list = this.blocks;
        // Scans from the end of the list, the block drawn last, so overlapping blocks resolve to
        // the one painted on top; an empty list returns null.
        int i = list.size() - 1;
        if (i >= 0) {
            while (true) {
                int next = i - 1;
                Block b = (Block) list.get(i);
                if (col >= b.x && col < b.x + b.width && row >= b.y && row < b.y + b.height) {
                    return b;
                }

                if (next < 0) {
                    break;
                }

                i = next;
            }
        }

        return null;
    }

    /**
     * The board width is split into four equal columns after both side margins, and rows use the
     * same size. Example: width 1080 with margin 36 gives (1080 - 72) / 4 = 252.
     */
    public final float cellSize() {
        float boardMargin = this.margin;
        return ((float) this.getWidth() - boardMargin * 2) / (float) 4;
    }

    public final void clearHint() {
        // Resets only the ghost position and size, and invalidates only when a hint was showing;
        // the label and color keep their values.
        if (this.ghostCol != -1 || this.ghostRow != -1) {
            this.ghostCol = -1;
            this.ghostRow = -1;
            this.ghostW = 0;
            this.ghostH = 0;
            this.invalidate();
        }

    }

    /**
     * Converts a point to a cell the same way blockAt does, but returns the (col, row) pair only
     * when it lies inside the 4×5 grid; otherwise it returns null.
     */
    public final Pair gridCellAt(float px, float py) {
        float cell = this.cellSize();
        float boardMargin = this.margin;
        int col = (int) ((px - boardMargin) / cell);
        int row = (int) ((py - boardMargin) / cell);
        if (col >= 0 && col < 4 && row >= 0 && row < 5) {
            return new Pair(col, row);
        }

        return null;
    }

    /**
     * Synthesizes the slide and win sounds into WAV files in the cache directory
     * and loads them into a new SoundPool; returns null on failure.
     */
    public final SoundPool loadSounds() {
        SoundPool pool = null;
        try {
            // Usage 14 and content type 4 are AudioAttributes.USAGE_GAME and
            // CONTENT_TYPE_SONIFICATION, and at most two sounds play at once.
            AudioAttributes attributes = (new AudioAttributes.Builder()).setUsage(14).setContentType(4).build();
            pool = (new SoundPool.Builder()).setMaxStreams(2).setAudioAttributes(attributes).build();
            File slideFile = new File(this.getContext().getCacheDir(), "klotski_slide.wav");
            // 5733 samples last about 0.13 s at 44100 Hz.
            int len = 5733;
            short[] slideSamples = new short[len];
            // The fixed seed makes the noise, and so the slide clip, identical on every load.
            Random random = new Random(20240813L);

            for (int i = 0; i < len; ++i) {
                double time = (double) i / 44100;
                double envelope = Math.exp(-time * 38.0);
                double tone = Math.sin(time * 1130.9733552923256) * 0.6;
                // Mixes uniform noise in [-0.5, 0.5) with a sine of amplitude 0.6, applies a fast
                // exponential decay, clamps to [-1, 1] and scales to the 16-bit range. At t = 0
                // the sum can reach 1.1 and is clamped to 32767. By the last sample the envelope,
                // exp(-38 × 0.13), is about 0.007.
                slideSamples[i] = (short) (RangesKt.coerceIn(((random.nextDouble() * 2.0 - 1.0) * 0.5 + tone) * envelope, -1.0, 1.0) * 32767);
            }

            FilesKt.writeBytes(slideFile, toWavBytes(slideSamples));
            // SoundPool.load returns the id that play uses later; loading completes
            // asynchronously.
            this.slideSoundId = pool.load(slideFile.getAbsolutePath(), 1);
            File winFile = new File(this.getContext().getCacheDir(), "klotski_win.wav");
            double[] noteFrequencies = new double[]{523.25, 659.25, 783.99, 1046.5};
            // 28224 samples hold four notes of 7056 samples each, 0.16 s per note, taking the
            // ascending values in noteFrequencies in order.
            short[] winSamples = new short[28224];

            for (int ix = 0; ix < 28224; ++ix) {
                int noteIdx = ix / 7056;
                if (noteIdx > 3) {
                    noteIdx = 3;
                }

                // Time restarts at zero for each note, so every note starts at full volume and
                // decays by exp(-7t). The 0.6 factor keeps samples within [-0.6, 0.6].
                double time = (double) (ix % 7056) / 44100;
                double envelope = Math.exp(-time * 7.0);
                double sample = Math.sin(noteFrequencies[noteIdx] * 6.283185307179586 * time) * envelope * 0.6;
                winSamples[ix] = (short) (RangesKt.coerceIn(sample, -1.0, 1.0) * 32767);
            }

            FilesKt.writeBytes(winFile, toWavBytes(winSamples));
            this.winSoundId = pool.load(winFile.getAbsolutePath(), 1);
            // soundPool is set only after both clips have been loaded, so a failure leaves it null
            // and the next sounded move tries again.
            this.soundPool = pool;
            return pool;
        } catch (Throwable e) {
            if (pool != null) {
                pool.release();
            }
            return null;
        }
    }

    /**
     * Converts dp to pixels with the display density; the drawing code calls it at each use rather
     * than caching.
     */
    public final float dp(float v) {
        return v * this.getResources().getDisplayMetrics().density;
    }

    public final int getMoves() {
        return this.moveCount;
    }

    public final Function1 getOnBlockTapped() {
        return this.onBlockTapped;
    }

    public final Function1 getOnMovesChanged() {
        return this.onMovesChanged;
    }

    public final Function0 getOnWin() {
        return this.onWin;
    }

    /** Draws a block with its shadow, a vertical gradient and its label; a lifted block is drawn raised. */
    public final void drawBlock(Canvas canvas, Block block, RectF rect, boolean lifted) {
        RectF body = rect;
        // The shadow is the block rectangle shifted right and down: 1.5 and 2.5 dp when resting,
        // 3.5 and 8 dp when lifted, with its own color for each state.
        float radius = this.dp(9.0F);
        int shadowColor = lifted ? 1140850688 : 855638016;
        Paint shadow = this.shadowPaint;
        shadow.setColor(shadowColor);
        RectF shadowRect = new RectF(rect);
        shadowRect.offset(this.dp(lifted ? 3.5F : 1.5F), this.dp(lifted ? 8.0F : 2.5F));
        canvas.drawRoundRect(shadowRect, radius, radius, shadow);
        if (lifted) {
            // A lifted body is drawn 8 dp above its cell while its shadow stays offset below, so
            // the gap reads as height; the rect passed in is not changed.
            body = new RectF(rect);
            body.offset(0.0F, -this.dp(8.0F));
        }

        float left = body.left;
        float top = body.top;
        float bottom = body.bottom;
        int[] colors = new int[3];
        int color = block.color;
        // The top gradient stop moves each channel 30% toward 255, so a red of 100 becomes 100 +
        // 155 × 0.3 = 146. The bottom stop scales each channel to 86%, turning 100 into 86. The
        // middle stop at 0.5 is the block color, and Color.rgb makes all three stops opaque.
        int lightRed = RangesKt.coerceIn((int) ((255 - Color.red(color)) * 0.3F + (float) Color.red(color)), 0, 255);
        int lightGreen = RangesKt.coerceIn((int) ((255 - Color.green(color)) * 0.3F + (float) Color.green(color)), 0, 255);
        int lightBlue = RangesKt.coerceIn((int) ((255 - Color.blue(color)) * 0.3F + (float) Color.blue(color)), 0, 255);
        colors[0] = Color.rgb(lightRed, lightGreen, lightBlue);
        colors[1] = color;
        colors[2] = Color.rgb(RangesKt.coerceIn((int) (Color.red(color) * 0.86F), 0, 255),
                RangesKt.coerceIn((int) (Color.green(color) * 0.86F), 0, 255),
                RangesKt.coerceIn((int) (Color.blue(color) * 0.86F), 0, 255));
        float[] stops = new float[]{0.0F, 0.5F, 1.0F};
        LinearGradient gradient = new LinearGradient(left, top, left, bottom, colors, stops, Shader.TileMode.CLAMP);
        Paint fill = this.blockPaint;
        fill.setShader(gradient);
        canvas.drawRoundRect(body, radius, radius, fill);
        // Removing the shader leaves blockPaint clean for the next block, which builds its own
        // gradient.
        fill.setShader(null);
        Paint label = this.labelPaint;
        label.setTextAlign(Paint.Align.CENTER);
        float centerX = body.centerX();
        String text = block.label;
        if (block.width == 1 && block.height == 2) {
            // tall narrow block: one character per line
            char[] chars = text.toCharArray();
            // The body height is split evenly by character count. The text size is the smaller of
            // 62% of the width and 72% of a line, so a two-character label in a 100×210 px body
            // gets min(62, 75.6) = 62. An empty label draws nothing.
            float lineHeight = body.height() / chars.length;
            label.setTextSize(Math.min(body.width() * 0.62F, 0.72F * lineHeight));
            for (int i = 0; i < chars.length; ++i) {
                float lineCenter = (i + 0.5F) * lineHeight + body.top;
                // Subtracting half of descent + ascent (ascent is negative) shifts the baseline so
                // the glyph box is centered on lineCenter.
                float baseline = lineCenter - (label.descent() + label.ascent()) / 2.0F;
                canvas.drawText(String.valueOf(chars[i]), centerX, baseline, label);
            }
            return;
        }

        // Every other shape gets one line sized to 40% of the body height, centered the same way.
        label.setTextSize(body.height() * 0.4F);
        float centerY = body.centerY();
        canvas.drawText(text, centerX, centerY - (label.descent() + label.ascent()) / 2.0F, label);
    }

    public final void resetBoard(boolean useFactory) {
        // When useFactory is set, copies of the current blocks become layout, so a later initBoard
        // starts from this arrangement; blocks itself is not rebuilt here. Otherwise, when
        // backupLayout exists, its block objects replace the current ones; with no backup the
        // board stays as it is.
        ArrayList current = this.blocks;
        if (useFactory) {
            ArrayList snapshot = new ArrayList(CollectionsKt.collectionSizeOrDefault(current, 10));
            Iterator iterator = current.iterator();

            while (iterator.hasNext()) {
                Block block = (Block) iterator.next();
                snapshot.add(Block.copy(block, 0, 0, 127));
            }

            this.layout = snapshot;
        } else {
            ArrayList backup = this.backupLayout;
            if (backup != null) {
                current.clear();
                current.addAll(backup);
            }
        }

        // With backupLayout cleared, a second resetBoard(false) has nothing to restore.
        this.backupLayout = null;
        this.dragMode = false;
        this.slidingBlock = null;
        this.history.clear();
        this.moveCount = 0;
        this.won = false;
        // Reports zero moves so any moves display matches the cleared counter.
        Function1 callback = this.onMovesChanged;
        if (callback != null) {
            callback.invoke(0);
        }

        this.invalidate();
    }

    /**
     * Linear scan of the live blocks by id; it returns false for an empty board.
     */
    public final boolean hasBlockId(int id) {
        List list = this.blocks;
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();

            do {
                if (!iterator.hasNext()) {
                    return false;
                }
            } while (((Block) iterator.next()).id != id);

            return true;
        } else {
            return false;
        }
    }

    public final void initBoard() {
        ArrayList list = this.blocks;
        // Rebuilds blocks from layout, or from the built-in opening when no layout was saved, then
        // clears the history, counter and win flag.
        list.clear();
        Iterable source = this.layout;
        if (source == null) {
            Iterable defaults = DEFAULT_BLOCKS;
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(defaults, 10));
            // Id-to-piece lookup for createBlock, sized for the catalogue with at least 16
            // buckets.
            LinkedHashMap piecesById = new LinkedHashMap(capacity < 16 ? 16 : capacity);
            for (Object piece : defaults) {
                piecesById.put(((Piece) piece).id, piece);
            }

            // Default opening as (column, row): the 2×2 piece at (1,0) with the 2×1 piece below it
            // at (1,2). The four 1×2 pieces sit in the side columns at rows 0 and 2, and the
            // singles at (1,3), (2,3), (0,4) and (3,4). This covers 18 cells and leaves (1,4) and
            // (2,4), the exit cells, empty.
            Block[] initial = new Block[10];
            initial[0] = createBlock(piecesById, 1, 1, 0);
            initial[1] = createBlock(piecesById, 2, 1, 2);
            initial[2] = createBlock(piecesById, 3, 0, 0);
            initial[3] = createBlock(piecesById, 4, 3, 0);
            initial[4] = createBlock(piecesById, 5, 0, 2);
            initial[5] = createBlock(piecesById, 6, 3, 2);
            initial[6] = createBlock(piecesById, 7, 0, 4);
            initial[7] = createBlock(piecesById, 8, 1, 3);
            initial[8] = createBlock(piecesById, 9, 2, 3);
            initial[9] = createBlock(piecesById, 10, 3, 4);
            source = CollectionsKt.listOf(initial);
        }

        // Copying means moves on the live blocks never change layout or the default list, so each
        // initBoard starts from the same arrangement.
        ArrayList copies = new ArrayList(CollectionsKt.collectionSizeOrDefault(source, 10));
        for (Object block : source) {
            copies.add(Block.copy((Block) block, 0, 0, 127));
        }

        list.addAll(copies);
        this.history.clear();
        this.moveCount = 0;
        this.won = false;
        Function1 callback = this.onMovesChanged;
        if (callback != null) {
            callback.invoke(0);
        }

        this.invalidate();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases the native SoundPool when the view leaves the window. The zeroed ids and null
        // pool make the next sounded move call loadSounds again.
        SoundPool pool = this.soundPool;
        if (pool != null) {
            pool.release();
        }

        this.soundPool = null;
        this.slideSoundId = 0;
        this.winSoundId = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = this.cellSize();
        float boardMargin = this.margin;
        // The board covers four cells across and five down from the top-left margin; the space
        // below it is whatever height onMeasure left over.
        float boardRight = boardMargin + 4 * cell;
        float boardBottom = boardMargin + 5 * cell;
        RectF boardRect = new RectF(boardMargin, boardMargin, boardRight, boardBottom);
        float cornerRadius = this.dp(16.0F);
        this.boardPaint.setColor(-858423);
        canvas.drawRoundRect(boardRect, cornerRadius, cornerRadius, this.boardPaint);

        // Three inner vertical and four inner horizontal lines, each stopping 4 dp short of the
        // board edge so they stay clear of the rounded frame.
        for (int i = 1; i < 4; ++i) {
            float lineX = i * cell + boardMargin;
            canvas.drawLine(lineX, this.dp(4.0F) + boardMargin, lineX, boardBottom - this.dp(4.0F), this.gridPaint);
        }

        for (int i = 1; i < 5; ++i) {
            float lineY = i * cell + boardMargin;
            canvas.drawLine(this.dp(4.0F) + boardMargin, lineY, boardRight - this.dp(4.0F), lineY, this.gridPaint);
        }

        // exit: the two middle cells of the bottom row
        float exitLeft = this.dp(2.0F) + (1 * cell + boardMargin);
        // boardRight equals margin + 4 × cell, which is also the top edge of row 4, so the exit
        // spans columns 1 and 2 of the bottom row, inset 2 dp.
        float exitTop = this.dp(2.0F) + boardRight;
        float exitRight = 3 * cell + boardMargin - this.dp(2.0F);
        float exitBottom = boardBottom - this.dp(2.0F);
        RectF exitRect = new RectF(exitLeft, exitTop, exitRight, exitBottom);
        this.exitPaint.setColor(1089847874);
        canvas.drawRoundRect(exitRect, this.dp(6.0F), this.dp(6.0F), this.exitPaint);
        canvas.drawRoundRect(exitRect, this.dp(6.0F), this.dp(6.0F), this.exitBorderPaint);
        // The ghost hint is drawn under the frame and blocks as a flat, unlifted block, so real
        // blocks cover it where they overlap.
        if (this.ghostCol >= 0 && this.ghostRow >= 0 && this.ghostW > 0 && this.ghostH > 0) {
            float ghostLeft = this.dp(2.5F) + (this.ghostCol * cell + boardMargin);
            float ghostTop = this.dp(2.5F) + (this.ghostRow * cell + boardMargin);
            float ghostRight = (this.ghostCol + this.ghostW) * cell + boardMargin - this.dp(2.5F);
            float ghostBottom = (this.ghostRow + this.ghostH) * cell + boardMargin - this.dp(2.5F);
            RectF ghostRect = new RectF(ghostLeft, ghostTop, ghostRight, ghostBottom);
            Block ghost = new Block(-1, this.ghostLabel, this.ghostW, this.ghostH, 0, 0, this.ghostColor);
            this.drawBlock(canvas, ghost, ghostRect, false);
        }

        // The frame stroke comes after the hint so the hint cannot paint over it; the blocks
        // follow in list order.
        this.framePaint.setColor(-4614297);
        canvas.drawRoundRect(boardRect, cornerRadius, cornerRadius, this.framePaint);
        Iterator iterator = this.blocks.iterator();

        while (iterator.hasNext()) {
            Block block = (Block) iterator.next();
            float left = this.dp(2.5F) + (block.x * cell + boardMargin);
            float top = this.dp(2.5F) + (block.y * cell + boardMargin);
            float right = (block.x + block.width) * cell + boardMargin - this.dp(2.5F);
            float bottom = (block.y + block.height) * cell + boardMargin - this.dp(2.5F);
            RectF blockRect = new RectF(left, top, right, bottom);
            Block pressed;
            boolean lifted;
            // The pressed block is raised in place while a long-press highlight or a drag is
            // active.
            if ((this.highlightHeld || this.dragging) && (pressed = this.pressedBlock) != null && pressed.id == block.id) {
                lifted = true;
            } else {
                lifted = false;
            }

            this.drawBlock(canvas, block, blockRect, lifted);
        }

        // During a drag, a copy of the pressed block is drawn last, at the target cell, above
        // everything else. Only negative targets hide it, so the preview can extend past the board
        // or cover other blocks; the drop is checked only on release.
        if (this.dragging) {
            Block pressed = this.pressedBlock;
            if (pressed != null && this.dragTargetX >= 0 && this.dragTargetY >= 0) {
                float left = this.dp(2.5F) + (this.dragTargetX * cell + boardMargin);
                float top = this.dp(2.5F) + (this.dragTargetY * cell + boardMargin);
                float right = (this.dragTargetX + pressed.width) * cell + boardMargin - this.dp(2.5F);
                float bottom = (this.dragTargetY + pressed.height) * cell + boardMargin - this.dp(2.5F);
                this.drawBlock(canvas, pressed, new RectF(left, top, right, bottom), false);
            }
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always 5/4 of the offered width, whatever the height spec says. Example: width
        // 1080 gives 1350; with 252 px cells and a 36 px margin the board ends at 1296, leaving 54
        // px below it.
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        this.setMeasuredDimension(width, (int) ((float) width * 5 / 4));
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. Drag mode
        // consumes all four, wherever the gesture starts.
        if (this.dragMode) {
            int actionMasked = event.getActionMasked();
            if (actionMasked != 0) {
                if (actionMasked == 1) {
                    // On release, interception goes back to the parent and the pending long press
                    // is invalidated by bumping the token and removing the task; then the code
                    // tries a drop or a tap.
                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    this.pressToken++;
                    ViewTask task = this.longPressTask;
                    if (task != null) {
                        this.removeCallbacks(task);
                    }

                    this.longPressTask = null;
                    Block released = this.pressedBlock;
                    this.pressedBlock = null;

                    if (released != null) {
                        int pressedBlockId = released.id;
                        if (this.dragging) {
                            int startX = this.dragTargetX;
                            int startY = this.dragTargetY;
                            // A drop must fit entirely inside the 4×5 grid and must not overlap
                            // any other block; otherwise the block stays where it was. A drop sets
                            // the position directly, with no history snapshot, move count or win
                            // check.
                            if (startX >= 0 && startY >= 0 && released.width + startX <= 4 && released.height + startY <= 5) {
                                // candidate position of the dragged block
                                Block placed = Block.copy(released, startX, startY, 79);
                                boolean blocked = false;
                                for (Object item : this.blocks) {
                                    Block other = (Block) item;
                                    if (other.id != pressedBlockId && overlaps(placed, other)) {
                                        blocked = true;
                                        break;
                                    }
                                }

                                if (!blocked) {
                                    released.x = startX;
                                    released.y = startY;
                                    this.invalidate();
                                }
                            }
                        } else if (!this.highlightHeld) {
                            Function1 tapped = this.onBlockTapped;
                            if (tapped != null) {
                                tapped.invoke(pressedBlockId);
                            }
                        }
                    }

                    // Drag state is reset on every release, whether or not anything moved.
                    this.dragging = false;
                    this.highlightHeld = false;
                    this.dragTargetX = -1;
                    this.dragTargetY = -1;
                    this.invalidate();
                    return true;
                }

                if (actionMasked != 2) {
                    if (actionMasked != 3) {
                        return super.onTouchEvent(event);
                    }

                    // Cancel clears the same state as a release but never drops or taps.
                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    this.pressToken++;
                    ViewTask task = this.longPressTask;
                    if (task != null) {
                        this.removeCallbacks(task);
                    }

                    this.longPressTask = null;
                    this.pressedBlock = null;
                    this.dragging = false;
                    this.highlightHeld = false;
                    this.dragTargetX = -1;
                    this.dragTargetY = -1;
                    this.invalidate();
                    return true;
                }

                // On move, the finger's cell minus the grab offset gives the block's would-be
                // top-left cell. It may be negative or out of range until the release checks it.
                if (this.pressedBlock != null) {
                    float cell = this.cellSize();
                    int col = (int) ((event.getX() - this.margin) / cell);
                    int row = (int) ((event.getY() - this.margin) / cell);
                    int targetCol = col - this.grabOffsetX;
                    int targetRow = row - this.grabOffsetY;
                    this.lastTouchX = event.getX();
                    this.lastTouchY = event.getY();
                    if (!this.dragging) {
                        float dx = event.getX() - this.touchStartX;
                        float dy = event.getY() - this.touchStartY;
                        float distance = (float) Math.sqrt(dy * dy + dx * dx);
                        // Until the finger travels 20% of a cell from where it went down, the
                        // press stays a possible tap or long press; with 252 px cells that is 50.4
                        // px.
                        if (distance < cell * 0.2F) {
                            return true;
                        }

                        // Crossing the threshold starts the drag and drops the highlight, so
                        // onDraw shows the block lifted as a drag from then on.
                        this.dragging = true;
                        this.highlightHeld = false;
                    }

                    this.dragTargetX = targetCol;
                    this.dragTargetY = targetRow;
                    this.invalidate();
                    return true;
                }
            } else {
                // On down, the parent is kept from taking over the gesture, a new press token is
                // started and any previous drag target is forgotten.
                ViewParent parent = this.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                this.pressToken++;
                this.pressedBlock = this.blockAt(event.getX(), event.getY());
                this.touchStartX = event.getX();
                this.touchStartY = event.getY();
                this.lastTouchX = event.getX();
                this.lastTouchY = event.getY();
                this.dragging = false;
                this.highlightHeld = false;
                this.dragTargetX = -1;
                this.dragTargetY = -1;
                Block pressed = this.pressedBlock;
                if (pressed != null) {
                    float cell = this.cellSize();
                    int col = (int) ((event.getX() - this.margin) / cell);
                    int row = (int) ((event.getY() - this.margin) / cell);
                    this.grabOffsetX = col - pressed.x;
                    this.grabOffsetY = row - pressed.y;
                    // Any earlier long-press task is removed before a new one is posted with this
                    // press's token and block, to run after the system long-press timeout.
                    ViewTask task = this.longPressTask;
                    if (task != null) {
                        this.removeCallbacks(task);
                    }

                    int token = this.pressToken;
                    ViewTask longPress = new ViewTask(token, this, pressed);
                    this.longPressTask = longPress;
                    this.postDelayed(longPress, (long) ViewConfiguration.getLongPressTimeout());
                    return true;
                }
            }

            // Touches on empty cells are still consumed, so the drag gesture stays with this view.
            return true;
        } else if (this.won) {
            return true;
        } else {
            int action = event.getActionMasked();
            switch (action) {
                case 0:
                    // When no block is hit, this falls through to return false, and Android then
                    // sends no more of this gesture here.
                    this.slidingBlock = this.blockAt(event.getX(), event.getY());
                    this.touchDownX = event.getX();
                    this.touchDownY = event.getY();
                    if (this.slidingBlock != null) {
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        return true;
                    }
                    break;
                case 1: {
                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    Block moving = this.slidingBlock;
                    this.slidingBlock = null;
                    if (moving != null) {
                        float dx = event.getX() - this.touchDownX;
                        float dy = event.getY() - this.touchDownY;
                        // Swipes shorter than a quarter cell on both axes are ignored; with 252 px
                        // cells that is 63 px.
                        float threshold = this.cellSize() * 0.25F;
                        if (Math.abs(dx) < threshold && Math.abs(dy) < threshold) {
                            return true;
                        }

                        Pair direction;
                        // The larger axis picks the direction, and a tie goes horizontal: dx =
                        // -60, dy = 40 moves left. A swipe moves the block exactly one cell,
                        // however long it is.
                        if (Math.abs(dx) >= Math.abs(dy)) {
                            if (dx > 0.0F) {
                                direction = new Pair(1, 0);
                            } else {
                                direction = new Pair(-1, 0);
                            }
                        } else if (dy > 0.0F) {
                            direction = new Pair(0, 1);
                        } else {
                            direction = new Pair(0, -1);
                        }

                        int stepX = ((Number) direction.getFirst()).intValue();
                        int stepY = ((Number) direction.getSecond()).intValue();
                        int newX = moving.x + stepX;
                        int newY = moving.y + stepY;
                        // A move that leaves the grid or overlaps another block is consumed
                        // without change; the overlap test uses the same half-open rule as
                        // overlaps.
                        if (newX >= 0 && newY >= 0) {
                            int newRight = moving.width + newX;
                            if (newRight <= 4) {
                                int newBottom = moving.height + newY;
                                if (newBottom > 5) {
                                    return true;
                                }

                                for (Object item : this.blocks) {
                                    Block other = (Block) item;
                                    if (other.id != moving.id) {
                                        if (newX < other.x + other.width && newRight > other.x && newY < other.y + other.height && newBottom > other.y) {
                                            return true;
                                        }
                                    }
                                }

                                // The snapshot goes into history before the block moves, so each
                                // entry is the board as it was before that move.
                                ArrayList backup = new ArrayList(CollectionsKt.collectionSizeOrDefault(this.blocks, 10));
                                for (Object item : this.blocks) {
                                    backup.add(Block.copy((Block) item, 0, 0, 127));
                                }

                                this.history.addLast(backup);
                                moving.x += stepX;
                                moving.y += stepY;
                                int moves = ++this.moveCount;
                                Function1 movesChanged = this.onMovesChanged;
                                if (movesChanged != null) {
                                    movesChanged.invoke(moves);
                                }

                                // The pool is created on first use, and the sound plays only if
                                // loadSounds succeeded and set a nonzero id.
                                SoundPool pool = this.soundPool == null ? this.loadSounds() : this.soundPool;
                                if (pool != null && this.slideSoundId != 0) {
                                    pool.play(this.slideSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                                }

                                this.invalidate();
                                // The win check uses the first 2×2 block in the list. The puzzle
                                // is solved when that block reaches column 1, row 3, where it
                                // covers both exit cells.
                                Block cao = null;
                                for (Object item : this.blocks) {
                                    Block big = (Block) item;
                                    if (big.width == 2 && big.height == 2) {
                                        cao = big;
                                        break;
                                    }
                                }

                                // solved when the 2×2 block reaches the exit
                                if (cao == null || cao.x != 1 || cao.y != 3) {
                                    return true;
                                }

                                this.won = true;
                                SoundPool winPool = this.soundPool == null ? this.loadSounds() : this.soundPool;
                                if (winPool != null && this.winSoundId != 0) {
                                    winPool.play(this.winSoundId, 1.0F, 1.0F, 1, 0, 1.0F);
                                }

                                Function0 winCallback = this.onWin;
                                if (winCallback != null) {
                                    winCallback.invoke();
                                }

                                return true;
                            }
                        }

                        return true;
                    }
                    break;
                }
                case 2:
                    // Repeats the request on each move while a block is held, so the parent keeps
                    // leaving the gesture to this view.
                    if (this.slidingBlock != null) {
                        ViewParent parent = this.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }

                        return true;
                    }
                    break;
                case 3: {
                    ViewParent parent = this.getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false);
                    }

                    // Cancel drops the held block without moving it.
                    this.slidingBlock = null;
                    return true;
                }
                default:
                    return super.onTouchEvent(event);
            }

            return false;
        }
    }

    /**
     * The callback receives the id of a drag-mode block that was pressed and released without a
     * drag or a set highlight.
     */
    public final void setOnBlockTapped(Function1 callback) {
        this.onBlockTapped = callback;
    }

    public final void setOnMovesChanged(Function1 callback) {
        this.onMovesChanged = callback;
    }

    public final void setOnWin(Function0 callback) {
        this.onWin = callback;
    }
}
