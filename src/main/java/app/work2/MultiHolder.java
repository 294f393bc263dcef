/*
 * Keeps two untyped slots, primary and secondary, and builds several unrelated behaviours on them,
 * each method casting the slots to the types it expects. A constructor decides what the slots
 * hold, and that decides which methods can be called: a method used with slots of other types
 * fails with ClassCastException. Depending on the contents, one instance acts as a bitmap encoder
 * wrapper, a size source for an extended floating action button, a Task continuation, a result
 * callback, a child-bounds search over a layout, a bucketed type registry, a counted lock table or
 * a subcomponent builder. The registry and lock methods synchronize on the holder itself.
 */
package app.work2;

import android.animation.Animator;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebMessagePort;

import androidx.recyclerview.widget.r0_2;
import androidx.recyclerview.widget.t0_2;
import androidx.recyclerview.widget.t1_2;

import callback.CallbackExecutor;
import callback.Result;
import callback.ResultCallback;

import check.Checks;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.Preconditions;
import com.google.android.gms.internal.measurement.c0_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import fab.ExtendedFloatingActionButton;

import component.SubComponent;

import dispatch.CallbackRunnable;

import encoding.EncodeOptions;
import encoding.FileEncoder;
import encoding.TypeReader;

import extract.ExtractorSink;
import extract.TrackSink;

import factory.InstanceFactory;

import feature.FeatureProvider;

import ids.TrackIds;

import inject.AppComponent;
import inject.AssemblyProvider;
import inject.BoundProvider;
import inject.DelegatingProvider;
import inject.Memoizer;
import inject.ModuleInstance;
import inject.PairProvider;
import inject.ValueProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import locking.CountedLock;
import locking.LockPool;

import media.TrackFormat;
import media.TrackFormatBuilder;

import registry.TypeEntry;

import resource.DrawableResource;

import sizing.SizeSpec;

public final class MultiHolder implements FileEncoder, c0_2, SizeSpec, Continuation, ResultCallback {
    /**
     * Its type depends on the constructor used; each method casts it to what it needs, so the slot
     * must match the methods later called.
     */
    public Object primary;
    /**
     * Same rule as primary; a single-argument constructor may leave it null, and reset() nulls it
     * again.
     */
    public Object secondary;

    public MultiHolder() {
    }

    // The mode selects which pair of containers this holder starts with.
    public MultiHolder(int mode) {
        // Mode 11 fills only primary and leaves secondary null.
        switch (mode) {
            case 7:
                this.primary = new HashMap<>();
                this.secondary = new LockPool(0);
                return;
            case 9:
                this.primary = new ArrayList<>();
                this.secondary = new HashMap<>();
                return;
            case 11:
                this.primary = new AtomicBoolean(false);
                return;
            case 22:
                this.primary = new AtomicInteger();
                this.secondary = new AtomicInteger();
                return;
        }
        // Any mode not listed above, 0 included, falls through to two empty HashMaps.
        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
    }

    public MultiHolder(Animation animation) {
        this.primary = animation;
        this.secondary = null;
    }

    public MultiHolder(Animator animator) {
        this.primary = null;
        this.secondary = animator;
    }

    public MultiHolder(WebMessagePort webMessagePort) {
        this.primary = webMessagePort;
    }

    /**
     * The new t1_2 in secondary is overwritten on every bounds check, so one holder should run
     * only one check at a time.
     */
    public MultiHolder(r0_2 boundsCallback) {
        this.primary = boundsCallback;
        this.secondary = new t1_2();
    }

    public MultiHolder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the
     * two-argument constructor.
     */
    public MultiHolder(Object secondary, Object primary, int variant) {
        this.secondary = secondary;
        this.primary = primary;
    }

    @Override
    public final Object then(Task task) throws Exception {
        // Returns whatever the Callable in primary returns; an exception it throws propagates to
        // whoever runs the continuation.
        return ((Callable) this.primary).call();
    }

    public final void createCaptionTracks(ExtractorSink output, TrackIds trackIds) {
        // The loop length comes from the array in secondary, so the format list in primary needs
        // at least that many entries or get(i) fails.
        for (int i = 0; i < ((TrackSink[]) this.secondary).length; i++) {
            trackIds.next();
            trackIds.checkInitialized();
            // trackIds is advanced and checked before each track is requested, so each format gets
            // the next id in sequence.
            TrackSink track = output.track(trackIds.trackId, 3);
            TrackFormat format = (TrackFormat) ((List) this.primary).get(i);
            String mimeType = format.sampleMimeType;
            // Only the two CEA caption types pass; for example "text/vtt" fails the check with the
            // message "Invalid closed caption mime type provided: text/vtt".
            boolean isCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            // String.valueOf turns a null type into "null", so a null type still gets a non-empty
            // suffix in the message.
            String mimeText = String.valueOf(mimeType);
            Checks.checkArgument(isCaption,
                    mimeText.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mimeText)
                    : new String("Invalid closed caption mime type provided: "));
            String id = format.id;
            // A format without its own id falls back to the formatId of trackIds, read after
            // checkInitialized().
            if (id == null) {
                trackIds.checkInitialized();
                id = trackIds.formatId;
            }
            // Only id, type, selection flags, language, accessibility channel and initialization
            // data are carried over; the builder's defaults fill every other field.
            TrackFormatBuilder builder = new TrackFormatBuilder();
            builder.id = id;
            builder.sampleMimeType = mimeType;
            builder.selectionFlags = format.selectionFlags;
            builder.language = format.language;
            builder.accessibilityChannel = format.accessibilityChannel;
            builder.initializationData = format.initializationData;
            // The array slot is replaced by the track that received the format, so later callers
            // reach the configured outputs through secondary.
            track.setFormat(new TrackFormat(builder));
            ((TrackSink[]) this.secondary)[i] = track;
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        ((CallbackExecutor) this.secondary).executor.execute(new CallbackRunnable(this, throwable, 9));
    }

    @Override
    public final void onSuccess(Result result) {
        ((CallbackExecutor) this.secondary).executor.execute(new CallbackRunnable(this, result, 8));
    }

    public final void reset() {
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public final int getCollapsedSize() {
        return ((ExtendedFloatingActionButton) this.secondary).A;
    }

    @Override
    public final PropertyMap f(com.google.android.gms.internal.measurement.n_2 value) {
        // The value is set on the map returned by copy(), not on primary itself, and that copy is
        // what is returned.
        PropertyMap copy = ((PropertyMap) this.primary).copy();
        copy.set((String) this.secondary, value);
        return copy;
    }

    // Walks the children between the two indices; a child matching the preferred flags is returned at once,
    // otherwise the last child matching the acceptable flags.
    public final View findViewWithinBounds(int fromIndex, int toIndex, int preferredFlags, int acceptableFlags) {
        // Both bounds below are chosen by the same switch on the callback, so start and end always
        // come from the same branch.
        r0_2 boundsCallback = (r0_2) this.primary;
        int parentStart;
        switch (boundsCallback.a) {
            case 0:
                parentStart = ((t0_2) boundsCallback.b).C();
                break;
            default:
                parentStart = ((t0_2) boundsCallback.b).E();
                break;
        }
        int parentEnd;
        switch (boundsCallback.a) {
            case 0:
                {
                    t0_2 layoutManager = (t0_2) boundsCallback.b;
                    parentEnd = layoutManager.n - layoutManager.D();
                    break;
                }
            default:
                {
                    t0_2 layoutManager = (t0_2) boundsCallback.b;
                    parentEnd = layoutManager.o - layoutManager.B();
                    break;
                }
        }
        // toIndex is exclusive and the walk can run backwards: from 0 to 3 visits 0, 1, 2; from 3
        // to -1 visits 3, 2, 1, 0; equal indices visit nothing and return null.
        int step = toIndex > fromIndex ? 1 : -1;
        View acceptable = null;
        for (; fromIndex != toIndex; fromIndex += step) {
            View child = ((t0_2) boundsCallback.b).u(fromIndex);
            int childStart = boundsCallback.b(child);
            int childEnd = boundsCallback.a(child);
            // The shared flags object is rewritten with the current parent and child bounds before
            // each test, so no value carries over between children.
            t1_2 flags = (t1_2) this.secondary;
            flags.b = parentStart;
            flags.c = parentEnd;
            flags.d = childStart;
            flags.e = childEnd;
            // A zero mask skips that test entirely; a preferred match ends the walk at once,
            // before the acceptable test for the same child.
            if (preferredFlags != 0) {
                flags.a = preferredFlags;
                if (flags.a()) {
                    return child;
                }
            }
            if (acceptableFlags != 0) {
                flags.a = acceptableFlags;
                if (flags.a()) {
                    // Later matches overwrite earlier ones, so the acceptable result is the last
                    // match in walk order.
                    acceptable = child;
                }
            }
        }
        return acceptable;
    }

    public final boolean isViewWithinBounds(View view) {
        t1_2 flags = (t1_2) this.secondary;
        r0_2 boundsCallback = (r0_2) this.primary;
        int parentStart;
        switch (boundsCallback.a) {
            case 0:
                parentStart = ((t0_2) boundsCallback.b).C();
                break;
            default:
                parentStart = ((t0_2) boundsCallback.b).E();
                break;
        }
        int parentEnd;
        switch (boundsCallback.a) {
            case 0:
                {
                    t0_2 layoutManager = (t0_2) boundsCallback.b;
                    parentEnd = layoutManager.n - layoutManager.D();
                    break;
                }
            default:
                {
                    t0_2 layoutManager = (t0_2) boundsCallback.b;
                    parentEnd = layoutManager.o - layoutManager.B();
                    break;
                }
        }
        int childStart = boundsCallback.b(view);
        int childEnd = boundsCallback.a(view);
        flags.b = parentStart;
        flags.c = parentEnd;
        flags.d = childStart;
        flags.e = childEnd;
        // Unlike findViewWithinBounds, the mask here is fixed rather than passed in, and only the
        // one view is tested.
        flags.a = 24579;
        return flags.a();
    }

    public final List getOrCreateBucket(String bucket) {
        List entries;
        synchronized (this) {
            // primary keeps bucket names in first-registration order without duplicates; that
            // order later decides the order of results in getResourceClasses.
            if (!((List) this.primary).contains(bucket)) {
                ((List) this.primary).add(bucket);
            }
            entries = (List) ((Map) this.secondary).get(bucket);
            if (entries == null) {
                // The list is created lazily and stored in the map, and the same list is returned,
                // so entries the caller adds show up in later lookups.
                entries = new ArrayList<>();
                ((Map) this.secondary).put(bucket, entries);
            }
        }
        return entries;
    }

    public final ArrayList getResourceClasses(Class dataClass, Class resourceClass) {
        ArrayList result;
        synchronized (this) {
            result = new ArrayList<>();
            // Bucket names with no list in the map are skipped rather than failing.
            for (String bucket : (List<String>) this.primary) {
                List entries = (List) ((Map) this.secondary).get(bucket);
                if (entries == null) {
                    continue;
                }
                for (TypeEntry entry : (List<TypeEntry>) entries) {
                    // An entry matches when its data class is the given class or a supertype of
                    // it, and the requested resource class is its resource class or a supertype;
                    // for example (FileInputStream, Object) matches an entry (InputStream,
                    // Bitmap). Each resource class is added once, at its first match.
                    if (entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)
                            && !result.contains(entry.resourceClass)) {
                        result.add(entry.resourceClass);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public final boolean encode(Object data, File file, EncodeOptions options) {
        DrawableResource resource = (DrawableResource) data;
        // The drawable must be a BitmapDrawable; its bitmap is wrapped with the pool from primary
        // and the encoder in secondary does the actual writing.
        return ((FileEncoder) this.secondary).encode(
                new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.primary), file, options);
    }

    public final ImageHeaderParser.ImageType getType(TypeReader reader) {
        RecyclableBufferedInputStream stream = null;
        ImageHeaderParser.ImageType type;
        try {
            // The stream reads the file descriptor obtained from c() on primary, buffered with the
            // array pool from secondary.
            stream = new RecyclableBufferedInputStream(new FileInputStream(((com.bumptech.glide.load.data.n_2) this.primary).c().getFileDescriptor()), (ArrayPool) this.secondary);
            type = reader.readType(stream);
        }
        catch (Throwable throwable) {
            // If opening the stream failed, stream is still null and there is nothing to close.
            if (stream != null) {
                try {
                    stream.close();
                }
                catch (IOException closeFailure) {
                    // a failed close does not hide the original error
                }
            }
            ((com.bumptech.glide.load.data.n_2) this.primary).c();
            // c() is called again on both the failure path and the success path before the method
            // leaves.
            throw throwable;
        }
        try {
            stream.close();
        }
        catch (IOException closeFailure) {
            // the type is already read, so a failed close is ignored
        }
        ((com.bumptech.glide.load.data.n_2) this.primary).c();
        return type;
    }

    public final void releaseLock(String key) {
        CountedLock entry;
        synchronized (this) {
            Object found = ((Map) this.primary).get(key);
            // A key with no entry fails here, before any count changes.
            Preconditions.checkNotNull(found);
            entry = (CountedLock) found;
            int holders = entry.holdCount;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + key
                        + ", interestedThreads: " + entry.holdCount);
            }
            // The count drops by one, and the entry leaves the map only at zero: a count of 2
            // becomes 1 and stays mapped, 1 becomes 0 and is removed and handed to the pool in
            // secondary.
            if ((entry.holdCount = holders - 1) == 0) {
                CountedLock removed = (CountedLock) ((Map) this.primary).remove(key);
                if (!removed.equals(entry)) {
                    throw new IllegalStateException("Removed the wrong lock, expected to remove: " + entry
                            + ", but actually removed: " + removed + ", safeKey: " + key);
                }
                ((LockPool) this.secondary).recycle(removed);
            }
        }
        // The unlock runs after the synchronized block, so the holder's monitor is not held while
        // the entry's lock is released.
        entry.lock.unlock();
    }

    @Override
    public final int getExpandedSize() {
        return ((ExtendedFloatingActionButton) this.secondary).z;
    }

    @Override
    public final int getStrategy(EncodeOptions options) {
        return ((FileEncoder) this.secondary).getStrategy(options);
    }

    public final SubComponent buildComponent() {
        ModuleInstance module = (ModuleInstance) this.secondary;
        // The module must be set in secondary before building; the exception names the missing
        // class.
        if (module == null) {
            throw new IllegalStateException(String.valueOf(ModuleInstance.class.getCanonicalName()).concat(" must be set"));
        }
        AppComponent appComponent = (AppComponent) this.primary;
        SubComponent component = new SubComponent();
        component.self = component;
        component.parentComponent = appComponent;
        ValueProvider baseProvider = (ValueProvider) appComponent.baseProvider;
        // The memoized bound provider is shared by the assembly, pair and feature providers below.
        ValueProvider boundProvider = Memoizer.memoize(new BoundProvider(baseProvider, 1));
        component.boundProvider = boundProvider;
        if (module == null) {
            throw new NullPointerException("instance cannot be null");
        }
        InstanceFactory instanceFactory = new InstanceFactory(module);
        component.instanceFactory = instanceFactory;
        // The delegating provider starts empty so that the assembly provider can take it before
        // the feature provider exists; the feature provider depends on the pair provider, which
        // depends on the assembly provider, and the delegate closes that cycle.
        DelegatingProvider delegateProvider = new DelegatingProvider();
        component.delegateProvider = delegateProvider;
        AppComponent parent = (AppComponent) component.parentComponent;
        ValueProvider parentBase = (ValueProvider) parent.baseProvider;
        ValueProvider primaryProvider = (ValueProvider) parent.primaryProvider;
        ValueProvider secondaryProvider = (ValueProvider) parent.secondaryProvider;
        ValueProvider sharedProvider = (ValueProvider) parent.sharedProvider;
        AssemblyProvider assemblyProvider = new AssemblyProvider(parentBase, boundProvider, primaryProvider, secondaryProvider, delegateProvider, sharedProvider);
        component.assemblyProvider = assemblyProvider;
        PairProvider pairProvider = new PairProvider(boundProvider, assemblyProvider);
        component.pairProvider = pairProvider;
        ValueProvider extraProvider = (ValueProvider) parent.extraProvider;
        ValueProvider featureProvider = Memoizer.memoize(new FeatureProvider(parentBase, extraProvider, boundProvider, sharedProvider, instanceFactory, pairProvider));
        // The delegate may be set only once; a delegate that is already set fails here.
        if (delegateProvider.delegate != null) {
            throw new IllegalStateException();
        }
        delegateProvider.delegate = featureProvider;
        return component;
    }

    @Override
    public final int getHeight() {
        // With H at -1 the height is measured from the parent; with no View parent, or a parent
        // whose height is WRAP_CONTENT (-2), the height from primary is used instead.
        if (((ExtendedFloatingActionButton)this.secondary).H == -1) {
            if (!(((ExtendedFloatingActionButton)this.secondary).getParent() instanceof View)) return ((SizeSpec)this.primary).getHeight();
            View view = (View)((ExtendedFloatingActionButton)this.secondary).getParent();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                if (layoutParams.height == -2) return ((SizeSpec)this.primary).getHeight();
            }
            int padding = view.getPaddingTop() + view.getPaddingBottom();
            ViewGroup.MarginLayoutParams marginParams;
            // Margins count only when the button's layout params are MarginLayoutParams; otherwise
            // they are 0.
            int margin = ((ExtendedFloatingActionButton)this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams && (marginParams = (ViewGroup.MarginLayoutParams)((ExtendedFloatingActionButton)this.secondary).getLayoutParams()) != null ? marginParams.topMargin + marginParams.bottomMargin : 0;
            // For example, a parent 800 tall with padding 16 top and 16 bottom, and button margins
            // 8 and 8, gives 800 - 16 - 32 = 752.
            return view.getHeight() - margin - padding;
        }
        // When H is 0 or -2 the height from primary is used; any other value is returned as it is.
        if (((ExtendedFloatingActionButton)this.secondary).H == 0 || ((ExtendedFloatingActionButton)this.secondary).H == -2) return ((SizeSpec)this.primary).getHeight();
        return ((ExtendedFloatingActionButton)this.secondary).H;
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        // Width is always MATCH_PARENT (-1); a height of 0 becomes WRAP_CONTENT (-2).
        int height = ((ExtendedFloatingActionButton)this.secondary).H == 0 ? -2 : ((ExtendedFloatingActionButton)this.secondary).H;
        return new ViewGroup.LayoutParams(-1, height);
    }

    @Override
    public final int getWidth() {
        // Unlike getHeight, no H test comes first, so width is always measured from a View parent
        // unless that parent's width is WRAP_CONTENT.
        if (!(((ExtendedFloatingActionButton)this.secondary).getParent() instanceof View)) return ((SizeSpec)this.primary).getWidth();
        View view = (View)((ExtendedFloatingActionButton)this.secondary).getParent();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams.width == -2) return ((SizeSpec)this.primary).getWidth();
        }
        int padding = view.getPaddingLeft() + view.getPaddingRight();
        ViewGroup.MarginLayoutParams marginParams;
        int margin = ((ExtendedFloatingActionButton)this.secondary).getLayoutParams() instanceof ViewGroup.MarginLayoutParams && (marginParams = (ViewGroup.MarginLayoutParams)((ExtendedFloatingActionButton)this.secondary).getLayoutParams()) != null ? marginParams.leftMargin + marginParams.rightMargin : 0;
        // For example, a parent 1080 wide with padding 24 and 24, and button margins 16 and 16,
        // gives 1080 - 32 - 48 = 1000.
        return view.getWidth() - margin - padding;
    }
}
