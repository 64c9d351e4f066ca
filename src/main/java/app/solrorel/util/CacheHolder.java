/*
 * Acts as a multi-role holder: each constructor stores a role tag in kind and fills the two
 * untyped slots holder and extra with the objects for that role. The roles include an on-disk part
 * cache, an SQL query with its arguments, a preallocated file committed by rename, two key
 * registries, depth-sorted node sets, an int slot array, and several UI and callback adapters.
 * Each method casts holder and extra to the types its matching constructor stored. A method called
 * on an instance built by a different constructor therefore throws ClassCastException or sees null
 * slots. The int constructor, the generic three-argument constructor and setters such as
 * attachPreDrawListener decide which layout a later method finds.
 */
package app.solrorel.util;

import actions.ActionModeAdapter;
import actions.ActionModeCallbackCompat;
import actions.SupportActionMode;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.view.menu.D_2;
import androidx.appcompat.view.menu.n_2;
import androidx.core.view.L_2;
import androidx.core.view.a0_2;
import androidx.core.view.i0_2;
import androidx.recyclerview.widget.s0_2;

import arrays.ArraySorter;

import async.Resumable;

import basics.KotlinUnit;

import playback.EmojiMetadata;

import channels.SourceFlow;

import charsets.TextCharsets;

import collectors.RequestWrapper;

import com.mivotix.solrorel.SplashActivity;
import com.mivotix.solrorel.ui.profile.SchemeDownloadActivity;
import com.mivotix.solrorel.ui.profile.ZoneAudioDownloadActivity;

import coroutines.CoroutineUtils;

import delegates.ActionBarCallback;
import delegates.ActionBarHost;
import delegates.ActionBarOwner;

import downloads.CanvasHolder;
import downloads.ProgressContinuation;

import editing.DynamicLayoutHolder;
import editing.TextWatcherAdapter;

import errors.IllegalStateLogger;

import fileio.FileWriting;

import flows.FlowOperation;
import flows.FlowSink;
import flows.FlowSource;
import flows.ForwardingCollector;

import fontfetch.FetchProgress;
import fontfetch.FetchResult;

import fonts.TypefaceCallback;

import formatting.FormatSpec;
import formatting.FormatState;

import functions.IntCallback;
import functions.IntCallbackFunction;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import loss.LossCategory;
import loss.LossItem;
import loss.LossMath;

import maps.MenuMap;

import messages.RecreateMessage;

import modifiers.ChainNode;

import nodes.CompositeNode;
import nodes.InvalidatableNode;
import nodes.NodeComparator;
import nodes.NodeFactory;
import nodes.NodeItem;
import nodes.NodeState;
import nodes.NodeUtils;
import nodes.SortedNodeSet;

import objects.ObjectPool;

import pool.BoundedPool;

import predraw.PreDrawListener;

import primitives.PrimitiveMarker;

import app.graphics.ProviderFactory;

import refs.ValueRef;

import registry.KeyConstructor;
import registry.KeyIdentifier;
import registry.ParamSpec;

import screens.DecorHolder;

import sorting.SizeComparator;

import spans.SpanHolder;
import spans.SpanMarker;
import spans.SpanOptions;
import spans.SpannableHolder;

import app.db.SqlQuery;
import app.db.StatementBinder;

import state.DownloadState;
import state.PostRunnable;

import suspension.CoroutineSuspendMarker;

import app.entertainment.listeners.ValueFormatter;

import vectors.NodeVector;

import app.state.WindowLayoutHolder;

import wrappers.PrimitiveAdapter;

// One class serving several roles; "kind" selects which one an instance plays.
public class CacheHolder implements FlowSource, SqlQuery, DownloadState, ActionModeCallbackCompat, SpanHolder {

    /**
     * Role tag set by every constructor; runSuspended, toString and loadItems switch on it, and
     * the int constructor copies its argument here unchanged.
     */
    public int kind;
    /**
     * Primary slot whose type depends on kind, e.g. a File for kinds 18 and 19, the query String
     * for kind 7, a kind-22 CacheHolder for kind 23.
     */
    public Object holder;
    /**
     * Secondary slot paired with holder, e.g. the write counter for kind 19, bind arguments for
     * kind 7, the depth-sorted set for kind 22.
     */
    public Object extra;

    /**
     * Lets callers build any role directly; e.g. runSuspended expects kind 6 with a LossCategory
     * holder and a WindowLayoutHolder extra, and loadItems expects kind 4 with an activity holder
     * and a String extra.
     */
    public CacheHolder( int kind, Object holder, Object extra ) {
        this.kind = kind;
        this.holder = holder;
        this.extra = extra;
    }

    /**
     * Part cache: the directory is rootDir/url/<hex SHA-1 of relPath>, so the same relPath always
     * maps to the same directory and earlier parts are found again.
     */
    public CacheHolder( java.io.File rootDir, String url, String relPath ) throws java.io.IOException, java.security.NoSuchAlgorithmException {
        this.kind = 19;
        File parentDir = new File( rootDir, url );
        // Directory named after the SHA-1 hex of the relative path
        String hashName = ArraySorter.joinWith( MessageDigest.
                getInstance("SHA-1").digest(relPath.getBytes(TextCharsets.DEFAULT)),
                "", new ValueFormatter( 10 ) );
        // The hash name is a single path segment, so the cache directory sits directly under
        // rootDir/url.
        File cacheDir = new File(parentDir, hashName);
        // An existing directory is reused as is; mkdirs creates any missing parents as well.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        holder = cacheDir;
        // Counts writePart calls so the size check runs only periodically.
        extra = new AtomicInteger(0);
    }

    /**
     * Query role; args may be null, in which case bindTo binds nothing.
     */
    public CacheHolder( String query, Object[] args ) {
        kind = 7;
        holder = query;
        extra = args;
    }

    /**
     * Delegates with a null argument array, so a query built this way binds no parameters; kind is
     * already 7 after the delegated call.
     */
    public CacheHolder( String query ) {
        this( query, (Object[])null );
        this.kind = 7;
    }

    /**
     * holder stays null here, so toString's kind-8 branch skips the value loop.
     */
    public CacheHolder( FormatSpec val ) {
        this.kind = 8;
        extra = val;
    }

    /**
     * Copies both maps, so registrations made through this instance do not add entries to the
     * ParamSpec maps.
     */
    public CacheHolder( ParamSpec packageCode ) {
        this.kind = 12;
        holder = new HashMap<>( packageCode.constructorMap );
        extra = new HashMap<>( packageCode.wrapperMap );
    }

    /**
     * Opening in "rw" mode creates the file if absent, and setLength extends or truncates it to
     * size up front; the open handle stays in extra until commitFile closes it.
     */
    public CacheHolder( File targetFile, long size ) throws IOException {
        kind = 18;
        holder = targetFile;
        RandomAccessFile raf = new RandomAccessFile( targetFile, "rw");
        raf.setLength( size );
        extra = raf;
    }

    /**
     * kind becomes the argument itself, and the switch picks the slot layout for that role.
     */
    public CacheHolder( int initialCapacity ) {
        this.kind = initialCapacity;
        switch( initialCapacity ) {
            case 3:
                holder = new BoundedPool( 10 );
                extra = new ObjectPool();
                return;

            // Both slots stay null; ensureCapacity allocates holder lazily when it finds null, and
            // insertGap and removeGap do nothing until then.
            case 10:
                return;

            // Empty registries: registerConstructor fills holder and registerWrapper fills extra.
            case 12:
                holder = new HashMap<>();
                extra = new HashMap<>();
                return;

            // The SortedNodeSet in extra is what addNode, removeNode and toString use; the list in
            // holder is what hasRange reads through a kind-23 parent.
            case 22:
                this.holder = CoroutineUtils.createList( NodeFactory.DEFAULT );
                SortedNodeSet nodeSet = new SortedNodeSet( new NodeComparator( 1 ) );
                this.extra = nodeSet;
                return;

            // Pairs two independent kind-22 sets; updateNode, hasPendingItems and hasRange read
            // them as holder and extra.
            case 23:
                this.holder = new CacheHolder(22);
                this.extra = new CacheHolder(22);
                return;

            case 25:
                // Starts the vector with 16 empty slots.
                this.holder = new NodeVector( new NodeItem[16] );
                return;

            case 27:
                // The reference vector and the queue are created together.
                this.holder = new NodeVector( new Reference[16] );
                this.extra = new ReferenceQueue<>();
                return;

            // Any other kind falls back to two insertion-ordered maps.
            default:
                this.holder = new LinkedHashMap<>();
                this.extra = new LinkedHashMap<>();
        }
    }

    /**
     * Text role: it keeps the EditText and a watcher registered on it, then installs one
     * process-wide editable factory.
     */
    public CacheHolder( EditText val ) {
        kind = 28;
        holder = val;
        TextWatcherAdapter observer = new TextWatcherAdapter( val );
        extra = observer;
        val.addTextChangedListener( observer );
        // Create the shared editable factory once, double-checked under its lock
        if ( DynamicLayoutHolder.instance == null ) {

            // The outer null check avoids locking once the factory exists, and the inner check
            // under the lock stops two threads from both creating one.
            synchronized( DynamicLayoutHolder.lock ) {
                if ( DynamicLayoutHolder.instance == null ) {
                    DynamicLayoutHolder factory = new DynamicLayoutHolder();
                    try {
                        // initialize=false loads the class without running its static
                        // initializers; any failure is ignored, and the factory is still created
                        // and published.
                        DynamicLayoutHolder.changeWatcherClass = Class.forName( "android.text.DynamicLayout$ChangeWatcher", false, DynamicLayoutHolder.class.getClassLoader() );
                    } catch ( Throwable ignored ) {
                    }

                    // The factory is published only after the class lookup, so a thread that sees
                    // a non-null instance also sees the lookup already attempted.
                    DynamicLayoutHolder.instance = factory;
                }
            }
        }
        // Every EditText passed here receives the same factory instance.
        val.setEditableFactory( DynamicLayoutHolder.instance );
    }

    /**
     * The DecorHolder in extra is a placeholder until attachPreDrawListener replaces it.
     */
    public CacheHolder( SplashActivity activity ) {
        this.kind = 13;
        holder = activity;
        extra = new DecorHolder(12);
    }

    /**
     * The slots are swapped relative to parameter order: extra holds the host and holder the
     * metadata, which is what both action-mode callbacks cast.
     */
    public CacheHolder( ActionBarHost actionBarHost, EmojiMetadata wrapper ) {
        kind = 14;
        extra = actionBarHost;
        holder = wrapper;
    }

    /**
     * Recursively walks a node tree. A node that is in phase 5, neither dirty nor stale nor
     * deactivated, and active has every chain entry flagged with mask bit 256 invalidated. A
     * composite entry is descended into instead, with an explicit stack used when it has more than
     * one flagged child. pendingUpdate is cleared and the children are visited whether or not the
     * node qualified, so recursion depth equals tree depth.
     */
    public static void updateNodeTree( NodeItem val ) {
        NodeState state = val.state;
        int index = 0;
        boolean shouldInvalidate;
        if( state.phase == 5 && !state.dirty && !state.stale && !val.deactivated ) {
            shouldInvalidate = val.isActive();
        } else {
            shouldInvalidate = false;
        }

        if( shouldInvalidate ) {
            ChainNode cn = (ChainNode) val.chain.head;
            // The head's aggregateMask tells whether any entry from here onward carries bit 256;
            // if not, the whole chain walk is skipped.
            if ( (cn.aggregateMask & 256) != 0 ) {
                for (; cn != null; cn = cn.next) {
                    if ((cn.mask & 256) != 0) {
                        ChainNode current = cn;
                        NodeVector stack = null;

                        // Handles one entry per pass; after a leaf, or a composite with zero or
                        // several flagged children, the next entry comes from popNode and the loop
                        // ends when that yields null.
                        while (current != null) {
                            if (current instanceof InvalidatableNode) {
                                InvalidatableNode n2 = (InvalidatableNode) current;
                                n2.invalidate( NodeUtils.requireMask(n2, 256) );
                            } else if ((current.mask & 256) != 0 && current instanceof CompositeNode) {
                                ChainNode child = ((CompositeNode) current).delegate;
                                int count = 0;

                                for (; child != null; child = child.next) {
                                    if ((child.mask & 256) != 0) {
                                        ++count;
                                        // The first flagged child becomes current directly, so a
                                        // composite with exactly one flagged child needs no stack.
                                        if (count == 1) {
                                            current = child;
                                        } else {
                                            if ( stack == null ) {
                                                stack = new NodeVector( new ChainNode[16] );
                                            }

                                            // On the second flagged child, the first one is moved
                                            // from current onto the stack. E.g. flagged children A
                                            // and B leave the stack as [A, B] and current null,
                                            // and both are reached later through popNode.
                                            if (current != null) {
                                                stack.add(current);
                                                current = null;
                                            }

                                            stack.add(child);
                                        }
                                    }
                                }

                                // Exactly one flagged child: continue processes it at once without
                                // popping.
                                if ( count == 1 ) {
                                    continue;
                                }
                            }

                            current = NodeUtils.popNode( stack );
                        }
                    }
                    // Once the just-handled entry's aggregateMask shows no later flagged entries,
                    // the rest of the chain is skipped.
                    if ((cn.aggregateMask & 256) == 0) {
                        break;
                    }
                }
            }
        }
        // Cleared for every visited node, including those that were not eligible for invalidation.
        val.pendingUpdate = false;
        NodeVector vec = val.getChildren();
        int size = vec.size;
        // The size > 0 guard keeps the do-while from reading arr[0] of an empty vector.
        if (size > 0) {
            Object[] arr = vec.content;
            do {
                updateNodeTree( (NodeItem) arr[index] );
                ++index;
            } while ( index < size );
        }

    }

    /**
     * Registers a wrapper under its input class in extra. The first registration wins, and
     * registering an equal wrapper again (checked in both directions) changes nothing. A non-equal
     * wrapper for a known class throws GeneralSecurityException, and null throws
     * NullPointerException.
     */
    public void registerWrapper( PrimitiveAdapter wrapper ) throws GeneralSecurityException {
        HashMap<Class<?>, PrimitiveAdapter> rawMap = ( HashMap<Class<?>, PrimitiveAdapter> ) extra;
        if ( wrapper == null ) {
            throw new NullPointerException( "wrapper must be non-null" );
        } else {
            Class clazz = wrapper.inputClass();
            if ( rawMap.containsKey( clazz ) ) {
                PrimitiveAdapter other = rawMap.get( clazz );
                if ( !other.equals( wrapper ) || !wrapper.equals( other ) ) {
                    throw new GeneralSecurityException( "Attempt to register non-equal PrimitiveWrapper object or input class object for already existing object of type"  + clazz );
                }
            } else {
                rawMap.put(clazz, wrapper);
            }
        }
    }

    /**
     * Precondition: the node must be attached. Otherwise the message is logged and throw null
     * raises a NullPointerException before the set is touched.
     */
    public boolean removeNode( NodeItem node ) {
        if ( !node.isAttached() ) {
            IllegalStateLogger.log( "DepthSortedSet.remove called on an unattached node" );
            throw null;
        } else {
            return ( (SortedNodeSet)extra ).remove( node );
        }
    }

    /**
     * Replaces the placeholder DecorHolder, then registers a pre-draw listener on the activity's
     * content view with this instance passed as its owner.
     */
    public void attachPreDrawListener( DecorHolder wrapper ) {
        extra = wrapper;
        View contentView = ( (SplashActivity)holder ).findViewById( android.R.id.content );
        contentView.getViewTreeObserver().addOnPreDrawListener( new PreDrawListener( this, contentView, 0 ) );
    }

    /**
     * resolveAttribute follows references (third argument true); a resourceId of 0 means no
     * resource was resolved, so the theme is left unchanged.
     */
    public void applyThemeAttribute( Resources.Theme theme, TypedValue tempValue ) {
        if ( theme.resolveAttribute( 2130903966, tempValue, true )) {
            int resourceId = tempValue.resourceId;
            if ( resourceId != 0 ) {
                ( (SplashActivity)holder ).setTheme( resourceId );
            }
        }
    }

    @Override
    public Object getSpannable() {
        // null until the first addSpan call creates the holder.
        return (SpannableHolder)holder;
    }

    /**
     * Returns true without adding when options carry flag bit 4. On the first real call, the given
     * text is wrapped, reused directly if already Spannable and copied into a SpannableString
     * otherwise. Later calls attach the marker to that same holder, so their text argument is not
     * wrapped again.
     */
    @Override
    public boolean addSpan( CharSequence text, int start, int end, SpanOptions options ) {
        int flags = options.flags;
        boolean ret = true;
        if ( ( flags & 4 ) > 0 ) {
            return true;
        }
        if ( (SpannableHolder) holder == null ) {
             holder = new SpannableHolder(
                    text instanceof Spannable ? (Spannable) text : new SpannableString(text));
        }
        ((ProviderFactory) extra).getClass();
        ((SpannableHolder) holder).setSpan( new SpanMarker( options ), start, end, 33 );
        return ret;
    }

    /**
     * Kind 6 collects through the LossCategory and a RequestWrapper; every other kind collects the
     * SourceFlow in holder through a ForwardingCollector. In both branches a COROUTINE_SUSPENDED
     * result is passed straight back so the caller suspends, and any completed result is replaced
     * by Unit.
     */
    @Override
    public Object runSuspended( FlowSink collector, Resumable continuation ) {
        Object result;
        switch(this.kind) {
            case 6:
                result = ( (LossCategory)this.holder ).runSuspended( new RequestWrapper( 2, collector, (WindowLayoutHolder) this.extra ), continuation);
                if ( result == CoroutineSuspendMarker.COROUTINE_SUSPENDED ) {
                    return result;
                }

                return KotlinUnit.INSTANCE;

            default:
            {
                // A fresh ValueRef per call keeps separate collections from sharing forwarded
                // state.
                ValueRef ref = new ValueRef();
                result = ((SourceFlow) holder).runSuspended( new ForwardingCollector(ref, collector, (FlowOperation)extra), continuation);
                return result == CoroutineSuspendMarker.COROUTINE_SUSPENDED ? result : KotlinUnit.INSTANCE;
            }
        }
    }

    @Override
    public Object dispatchSuspended( PostRunnable scope, Object value ) {
        return ( (IntCallbackFunction) this.holder ).invoke( scope, value );
    }

    @Override
    public Object invokeSingle( Object value ) {
        return ( (IntCallback) this.extra ).invoke( value );
    }

    /**
     * Scans the list in the kind-22 holder held by extra for the first item whose id
     * LossMath.matches the given id, and returns that item's active flag; no match, or an empty
     * list, gives false.
     */
    public boolean hasRange( long id ) {
        List items = (List) ( (CacheHolder) this.extra ).holder;
        int index = 0;

        Object found;
        int size = items.size();
        while ( true ) {
            if ( index >= size ) {
                found = null;
                break;
            }

            found = items.get(index);
            if ( LossMath.matches( ( (LossItem) found ).id, id ) ) {
                break;
            } else {
                index++;
            }
        }
        LossItem item = (LossItem)found;
        if ( item != null ) {
            return item.active;
        }

        return false;
    }

    @Override
    public String getSql() {
        // The query string stored by the kind-7 constructors.
        return (String) holder;
    }

    /**
     * Same attached precondition as removeNode; an unattached node is logged and a
     * NullPointerException is thrown.
     */
    public void addNode(NodeItem node) {
        if ( !node.isAttached() ) {
            IllegalStateLogger.log( "DepthSortedSet.add called on an unattached node" );
            throw null;
        } else {
            ((SortedNodeSet)extra).add( node );
        }
    }

    /**
     * Used on the kind-23 pair, holder as dst and extra as src. With aboveRoot set, the node goes
     * into both sets. Otherwise it goes into src only when dst does not already hold it.
     */
    public void updateNode( NodeItem node, boolean aboveRoot ) {
        CacheHolder src = (CacheHolder)extra;
        CacheHolder dst = (CacheHolder)holder;
        if( aboveRoot ) {
            dst.addNode( node );
            src.addNode( node );
        } else if ( !( (SortedNodeSet) dst.extra).contains( node ) ) {
            src.addNode( node );
        }
    }

    @Override
    public void bindTo( StatementBinder binder ) {
        Object[] arr = (Object[]) extra;
        if ( arr != null ) {
            int index = 0;
            int length = arr.length;

            while ( true ) {
                if ( index >= length ) {
                    break;
                }

                Object val = arr[index];
                // Bind positions are 1-based
                int position = index + 1;

                if ( val == null ) {
                    binder.bindNull( position );
                } else if ( val instanceof byte[] ) {
                    binder.bindBlob( position, (byte[]) val );
                } else if ( val instanceof Float ) {
                    // bindDouble and bindLong take the value first and the position second, unlike
                    // bindNull, bindBlob and bindString.
                    binder.bindDouble( ( Float ) val, position );
                } else if ( val instanceof Double ) {
                    binder.bindDouble( ( Double ) val, position );
                } else if ( val instanceof Long ) {
                    binder.bindLong( ( Long ) val, position );
                } else if ( val instanceof Integer ) {
                    binder.bindLong(( Integer ) val, position );
                } else if ( val instanceof Short ) {
                    binder.bindLong(( Short ) val, position );
                } else if ( val instanceof Byte ) {
                    binder.bindLong(( Byte ) val, position);
                } else if ( val instanceof String ) {
                    binder.bindString( position, (String) val );
                } else if ( !( val instanceof Boolean ) ) {
                    throw new IllegalArgumentException( "Cannot bind " + val +" at index " + position + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String" );
                } else {
                    binder.bindLong( ( (Boolean) val ).booleanValue() ? 1L : 0L, position );
                }
                // position is index + 1, so this steps to the next argument.
                index = position;
            }
        }
    }

    /**
     * Sums the sizes of the files directly inside the cache directory. Above 209715200 bytes (200
     * × 1024 × 1024), it deletes files in SizeComparator order until the running total drops to
     * the limit or below. Any exception ends the pass silently.
     */
    public void trimCacheSize() {
        try {
            File[] files = ( (File)this.holder ).listFiles();
            if ( files != null ) {
                int count = files.length;
                long totalSize = 0L;

                for (int i = 0; i < count; i++ ) {
                    totalSize += files[i].length();
                }

                // Above 200 MB: delete files in sorted order until back under the limit
                if ( totalSize > 209715200L ) {
                    Comparator comp = new SizeComparator(6);
                    // Sorting works on a copy of the listed array.
                    files = (files.length != 0) ? Arrays.copyOf( files, files.length ) : files;

                    if (files.length > 1) {
                        Arrays.sort( files, comp );
                    }
                    List<File> sorted = (List<File>) ArraySorter.asListView( files );

                    Iterator<File> iter = sorted.iterator();
                    while (true) {
                        if (iter.hasNext()) {
                            File key = iter.next();
                            // Stops deleting as soon as the running total is back within the
                            // limit; remaining files are kept.
                            if( totalSize > 209715200 ) {
                                totalSize -= key.length();
                                key.delete();
                                continue;
                            }
                        }
                        break;
                    }
                }
            }
        } catch ( Exception e ) {
            e.getMessage();
        }
    }

    /**
     * Slots hold -1 when empty. An unallocated array gets max(capacity, 10) + 1 slots, so capacity
     * 4 gives 11. Growth doubles the current length until it exceeds capacity, so length 11 with
     * capacity 30 grows to 22 and then 44; only the new tail is filled with -1.
     */
    public void ensureCapacity( int capacity ) {
        if ( ( int [] ) holder == null ) {
            holder = new int[Math.max( capacity, 10 ) + 1];
            Arrays.fill( ( int [] ) holder, -1 );
        } else if ( capacity >= ( ( int [] ) holder ).length ) {
            int length;
            for ( length = ( ( int [] ) holder ).length; length <= capacity; length *= 2 );
            int[] grown = new int[ length ];
            System.arraycopy( ( int [] ) holder, 0, grown, 0, ( ( int [] ) holder ).length);
            Arrays.fill( grown, ( ( int [] ) holder ).length, grown.length, -1 );
            holder = grown;
        }

    }

    /**
     * Syncs the file descriptor so the written bytes reach storage, closes the handle, then
     * renames the file to target. The result is renameTo's result, and any exception, including
     * one from sync or close, gives false.
     */
    public boolean commitFile( File target ) {
        try {
            RandomAccessFile raf = (RandomAccessFile)this.extra;
            // The sync and close happen while holding the file object's monitor.
            synchronized(raf) {
                ( (RandomAccessFile)this.extra ).getFD().sync();
                ( (RandomAccessFile)this.extra ).close();
            }
            return ( (File) this.holder).renameTo( target );
        } catch (Throwable e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * One TypedValue is reused, so each resolveAttribute call overwrites the previous result
     * before applyThemeAttribute resolves its own attribute into it.
     */
    public void applyThemeAttributes() {
        TypedValue value = new TypedValue();
        Resources.Theme newTheme = ( (SplashActivity)holder ).getTheme();
        newTheme.resolveAttribute( 2130904344, value, true );
        if ( newTheme.resolveAttribute( 2130904342, value, true ) ) {
            newTheme.getDrawable( value.resourceId );
        }
        newTheme.resolveAttribute( 2130904065, value, true );
        applyThemeAttribute( newTheme, value );
    }

    /**
     * True when either kind-22 set in the pair holds a node; the set in extra is checked first and
     * the other only when it is empty.
     */
    public boolean hasPendingItems() {
        boolean bothEmpty;
        if ( !( (SortedNodeSet) ( (CacheHolder)this.extra ).extra ).isEmpty() ) {
            bothEmpty = false;
        } else {
            bothEmpty = ( (SortedNodeSet) ( (CacheHolder)this.holder ).extra ).isEmpty();
        }

        return !bothEmpty;
    }

    /**
     * Opens amt empty slots at idx by shifting the tail right; values pushed past the array end
     * are dropped. E.g. [5, 6, 7, -1, …] with insertGap(1, 2) becomes [5, -1, -1, 6, 7, …].
     * Entries in extra whose position is at or after idx move up by amt. Nothing happens when the
     * array is unallocated or idx is past its end.
     */
    public void insertGap( int idx, int amt ) {
        if ( holder != null && idx < ( (int [])this.holder ).length ) {
            // Grows the array to cover idx + amt before any copy, so the shifted range stays
            // within bounds.
            ensureCapacity( idx + amt );
            System.arraycopy(
                    (int [])this.holder,
                    idx,
                    (int [])this.holder,
                    idx + amt,
                    ( (int [])this.holder ).length - idx - amt
            );
            Arrays.fill( (int [])this.holder, idx, idx + amt, -1 );
            ArrayList arr = (ArrayList)this.extra;
            if ( arr != null ) {
                int off = arr.size() - 1;

                // Walks the entries from the end; only their stored position changes, so order of
                // traversal has no effect here.
                while ( off >= 0 ) {
                    s0_2 entry = (s0_2)  ( (ArrayList)this.extra ).get( off );
                    int position = entry.a;
                    if ( position >= idx ) {
                        entry.a = position + amt;
                    }
                    off--;
                }

            }
        }
    }

    /**
     * Closes a gap of gapLength slots at gapIndex: the tail shifts left and the freed last
     * gapLength slots become -1. Entries positioned inside the gap are removed, later ones move
     * down. E.g. removeGap(2, 3) has gapEnd 5, so an entry at 3 is removed, one at 7 becomes 4,
     * and one at 1 is unchanged.
     */
    public void removeGap( int gapIndex, int gapLength ) {
        if ( (int [])holder != null && gapIndex < ( (int [])holder ).length ) {
            ensureCapacity( gapIndex + gapLength );
            int gapEnd = gapLength + gapIndex;
            System.arraycopy(
                    (int [])holder,
                    gapEnd,
                    (int [])holder,
                    gapIndex,
                    ( (int [])holder ).length - gapIndex - gapLength
            );
            Arrays.fill( (int [])holder, ( (int [])holder ).length - gapLength, ( (int [])holder ).length, -1 );
            ArrayList entries = (ArrayList)extra;
            if ( entries != null ) {
                // Iterates from the last index down, so removing an entry does not shift the
                // indexes still to be visited.
                for( int size = entries.size() - 1; size >= 0; --size ) {
                    s0_2 entry = (s0_2) ( (ArrayList)extra ).get( size );
                    int position = entry.a;
                    if ( position >= gapIndex ) {
                        if ( position < gapEnd ) {
                            ( (ArrayList)extra ).remove( size );
                        } else {
                            entry.a = position - gapLength;
                        }
                    }
                }
            }
        }
    }

    @Override
    public String toString() {
        String result;
        int index;
        // Kind 8 prints the nine values of the FormatState in holder followed by the state itself,
        // kind 22 prints its sorted set, and any other kind uses Object's default text.
        switch( this.kind ) {
            case 8:
                result = "[ ";
                if ( (FormatState)this.holder != null) {
                    for( index = 0; index < 9; index++ ) {
                        result = (new StringBuilder()).append(result).append( ( ( FormatState ) this.holder ).values[ index ] ).append(' ').toString();
                    }
                }

                return (new StringBuilder()).append(result).append(']').append(' ').append((FormatState)this.holder).toString();

            case 22:
                result = ( ( SortedNodeSet ) (this.extra) ).toString();
                break;

            default:
                result = super.toString();
        }

        return result;
    }

    /**
     * Forwards the destroy to the wrapped platform callback first, then tidies the host. It
     * cancels a pending popup show when a popup exists and replaces any running fadeAnimator on
     * the action-mode view. It then notifies the callback owner and clears actionMode before the
     * host updates itself.
     */
    public void onActionModeDestroyed( SupportActionMode actionMode ) {
        EmojiMetadata emojiMetadata = (EmojiMetadata)holder;
        ActionMode.Callback callback = (ActionMode.Callback)emojiMetadata.callback;
        ActionModeAdapter actionModeWrapper = emojiMetadata.wrap( actionMode );

        callback.onDestroyActionMode( actionModeWrapper );
        ActionBarHost actionBarHost = (ActionBarHost)extra;
        if ( actionBarHost.actionModePopup != null ) {
            actionBarHost.window.getDecorView().removeCallbacks( actionBarHost.showPopupRunnable );
        }

        if ( actionBarHost.actionModeView != null ) {
            i0_2 prevAnimator = actionBarHost.fadeAnimator;
            // The previous fadeAnimator is stopped before the new one takes its place in the host.
            if ( prevAnimator != null ) {
                prevAnimator.b();
            }

            i0_2 animator = a0_2.a( actionBarHost.actionModeView );
            animator.a( 0.0F );
            actionBarHost.fadeAnimator = animator;
            // The new animator gets an ActionBarCallback bound to this instance as its listener.
            animator.d( new ActionBarCallback( 2, this ) );

        }
        ((ActionBarOwner) actionBarHost.callbackOwner).onSupportActionModeFinished( actionBarHost.actionMode );
        // Cleared after the owner has been told, so onSupportActionModeFinished still receives the
        // finished mode.
        actionBarHost.actionMode = null;
        ViewGroup contentRoot = actionBarHost.subDecor;
        WeakHashMap animatorMap = a0_2.a;
        L_2.c( contentRoot );
        actionBarHost.updateAfterActionMode();
    }

    /**
     * Wraps the mode and menu for the platform callback and returns whatever that callback's
     * onPrepareActionMode returns.
     */
    public boolean onActionModePrepared( SupportActionMode actionMode, Menu menu ) {
        ViewGroup contentRoot = ( (ActionBarHost) extra ).subDecor;
        WeakHashMap animatorMap = a0_2.a;
        L_2.c( contentRoot );

        EmojiMetadata emojiMetadata = (EmojiMetadata)holder;
        ActionMode.Callback callback = (ActionMode.Callback) emojiMetadata.callback;
        ActionModeAdapter wrapper = emojiMetadata.wrap( actionMode );
        MenuMap menuMap = (MenuMap) emojiMetadata.menus;
        Menu menu_wrapper = (Menu)menuMap.get( menu );
        // Each platform Menu is wrapped once and cached in menuMap, so repeated prepares for the
        // same menu pass the same wrapper.
        if ( menu_wrapper == null ) {
            menu_wrapper = new D_2( (Context)emojiMetadata.context, (n_2)menu );
            menuMap.put( menu, menu_wrapper );
        }

        return callback.onPrepareActionMode( wrapper, menu_wrapper );
    }

    /**
     * A result code of 0 posts a RecreateMessage carrying the typeface; any other code posts a
     * FetchProgress with that code. Both run on the handler's thread rather than the caller's.
     */
    public void postTypefaceResult( FetchResult result ) {
        Handler handler = (Handler) extra;
        TypefaceCallback windowHelper = (TypefaceCallback) holder;
        int code = result.resultCode;
        if( code == 0 ) {
            Typeface typeface = result.typeface;
            handler.post( new RecreateMessage(3, windowHelper, typeface ) );
        } else {
            handler.post(new FetchProgress(windowHelper, code ) );
        }

    }

    /**
     * Writes the bytes to <id>.part in the cache directory. The counter is incremented only after
     * a successful write, so the 16th, 32nd and later successful writes each run trimCacheSize.
     * Exceptions from writing or trimming are swallowed.
     */
    public void writePart( long id, byte[] data ) {
        try {
            File partFile = new File( (File)holder, id + ".part");
            FileWriting.writeBytes( partFile, data );
            // Check the cache size every 16 written parts
            if ( ( ( AtomicInteger ) extra ).incrementAndGet() % 16 == 0 ) {
                trimCacheSize();
            }
        } catch ( Exception e ) {
            e.getMessage();
        }
    }

    /**
     * Kind 4 loads for the scheme download activity and every other kind for the zone audio
     * activity; in both cases the String in extra is passed along with the continuation.
     */
    public Object loadItems(ProgressContinuation continuation) {
        Object result;
        switch(this.kind) {
            case 4:
                result = CanvasHolder.Companion.loadItems( (SchemeDownloadActivity)holder, (String)extra, continuation );
                break;
            default:
                result = CanvasHolder.Companion.loadItems( (ZoneAudioDownloadActivity)holder, (String)extra, continuation );
                break;
        }

        return result;
    }

    /**
     * Same rules as registerWrapper, but keyed by the pair of the constructor's key class and
     * PrimitiveMarker.class in the holder map: first registration wins, an equal repeat is
     * ignored, and a non-equal one throws GeneralSecurityException.
     */
    public void registerConstructor(KeyConstructor constructor) throws GeneralSecurityException {
        HashMap<KeyIdentifier, KeyConstructor> constructorHashMap =
        (HashMap<KeyIdentifier, KeyConstructor>) holder;
        KeyIdentifier identifier = new KeyIdentifier( constructor.keyClass, PrimitiveMarker.class );
        if ( constructorHashMap.containsKey( identifier ) ) {
            KeyConstructor other = constructorHashMap.get( identifier );
            if ( !other.equals( constructor ) || !constructor.equals(other ) ) {
                throw new GeneralSecurityException( "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: " + identifier );
            }
        } else {
            constructorHashMap.put( identifier, constructor );
        }
    }
}
