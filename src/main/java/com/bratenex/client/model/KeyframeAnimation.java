/*
 * Reads keyframe animations from classpath JSON, caches them by name, and adds their sampled
 * values onto the parts of a ModernModel. Each apply variant turns walk position, AnimationState
 * time or raw milliseconds into seconds and wraps that time for looping clips. For every channel
 * bound to a part, it then adds the sampled vector to that part's position, rotation or scale
 * fields. Part bindings are resolved once per model and held in a weak map. Values are added to
 * whatever the parts already hold, so repeated calls on the same pose stack up.
 */
package com.bratenex.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.bratenex.entity.AnimationState;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.model.ModelRenderer;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Loads keyframe animations from JSON and plays them on {@link ModernModel}s.
 * Keyframes are interpolated linearly or with catmull-rom splines.
 */
@SideOnly(Side.CLIENT)
public final class KeyframeAnimation {
    /** What a channel pokes into the part. */
    private enum Target { POSITION, ROTATION, SCALE }

    /**
     * Keyed by animation name; nothing here ever removes an entry, so each clip is parsed at most
     * once per name.
     */
    private static final Map<String, KeyframeAnimation> CACHE = new HashMap<>();

    /**
     * One animated property of a bone, held as parallel per-keyframe arrays of equal length.
     */
    private static final class Channel {
        final Target target;

        /**
         * Keyframe times in seconds, kept in file order; the binary search in sample only works if
         * they ascend.
         */
        final float[] times;

        // Values arriving at (pre) and leaving (post) each keyframe; without
        // a catmull-rom, lerp from the post value to the next pre value.
        final float[][] pre;

        final float[][] post;

        /**
         * The flag of the later keyframe of a segment decides how that segment is blended.
         */
        final boolean[] catmullrom;

        Channel(Target target, int frames) {
            this.target = target;
            this.times = new float[frames];
            this.pre = new float[frames][];
            this.post = new float[frames][];
            this.catmullrom = new boolean[frames];
        }
    }

    private final String name;

    /**
     * Length in seconds; for looping clips it is the modulus for playback time.
     */
    private final float length;

    private final boolean looping;

    /**
     * Maps a bone name to its channels; sample looks up channels through these bones.
     */
    private final Map<String, List<Channel>> bones = new HashMap<>();

    /**
     * Resolved channel->part bindings per model instance, so the name
     * lookups only have to happen once.
     */
    private final Map<ModernModel, List<Object[]>> baked = new WeakHashMap<>();

    /** Reused sample buffer so playback allocates nothing. */
    private final float[] scratch = new float[3];

    private KeyframeAnimation(String name, JsonObject json) {
        this.name = name;
        // "length" is required; "looping" is optional and defaults to false.
        this.length = json.get("length").getAsFloat();
        this.looping = json.has("looping") && json.get("looping").getAsBoolean();

        for (Map.Entry<String, JsonElement> bone : json.getAsJsonObject("bones").entrySet()) {
            List<Channel> channels = new ArrayList<>();

            for (JsonElement entry : bone.getValue().getAsJsonArray()) {
                JsonObject channelJson = entry.getAsJsonObject();

                JsonArray frames = channelJson.getAsJsonArray("keyframes");

                // Target names match case-insensitively; an unknown name makes valueOf throw,
                // which aborts the load.
                Channel channel = new Channel(Target.valueOf(channelJson.get("target").getAsString().toUpperCase(Locale.ROOT)),
                    frames.size());

                for (int i = 0; i < frames.size(); i++) {
                    JsonArray frame = frames.get(i).getAsJsonArray();

                    // Frame layout is [time, x, y, z, interpolation], optionally followed by pre
                    // x, y and z.
                    channel.times[i] = frame.get(0).getAsFloat();
                    channel.post[i] = new float[] { frame.get(1).getAsFloat(), frame.get(2).getAsFloat(), frame.get(3).getAsFloat() };
                    // Any interpolation string other than "catmullrom" means linear.
                    channel.catmullrom[i] = "catmullrom".equals(frame.get(4).getAsString());

                    // Without separate pre values, the keyframe is reached at its post value.
                    channel.pre[i] = frame.size() >= 8
                        ? new float[] { frame.get(5).getAsFloat(), frame.get(6).getAsFloat(), frame.get(7).getAsFloat() }
                        : channel.post[i];
                }

                channels.add(channel);
            }

            this.bones.put(bone.getKey(), channels);
        }
    }

    /**
     * Loads (and caches) {@code assets/bratenex/animations/<name>.json}.
     */
    public static KeyframeAnimation get(String name) {
        // On a miss the file is parsed and cached; a load that throws caches nothing, so the next
        // call tries again.
        KeyframeAnimation animation = CACHE.get(name);

        if (animation == null) {
            String path = "/assets/bratenex/animations/" + name + ".json";
            // The path is absolute from the classpath root; a missing resource is reported as an
            // IllegalStateException instead of a null stream.
            try (InputStream in = KeyframeAnimation.class.getResourceAsStream(path)) {
                if (in == null) {
                    throw new IllegalStateException("Missing animation " + path);
                }

                animation = new KeyframeAnimation(name, new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            } catch (IOException e) {
                throw new IllegalStateException("Could not read " + path, e);
            }

            CACHE.put(name, animation);
        }

        return animation;
    }

    public float lengthInSeconds() {
        return this.length;
    }

    public boolean looping() {
        return this.looping;
    }

    private List<Object[]> bake(ModernModel model) {
        // Bones the model lacks are skipped silently, and even an empty result is cached for that
        // model.
        List<Object[]> entries = this.baked.get(model);
        if (entries == null) {
            entries = new ArrayList<>();

            for (Map.Entry<String, List<Channel>> bone : this.bones.entrySet()) {
                if (!model.has(bone.getKey())) {
                    continue;
                }

                ModelRenderer part = model.part(bone.getKey());

                for (Channel channel : bone.getValue()) {
                    // Each entry pairs a part (index 0) with a channel (index 1); apply casts them
                    // back in that order.
                    entries.add(new Object[] { part, channel });
                }
            }

            this.baked.put(model, entries);
        }

        return entries;
    }

    /** Poses the model at the start of the animation. */
    public void applyStatic(ModernModel model) {
        // At time 0 with the first keyframe at 0, linear channels give that keyframe's post value.
        apply(model, 0L, 1.0f);
    }

    /**
     * Poses {@code model} for a limb swing on a walk cycle.
     *
     * <p>
     * {@code animationPos} is turned into the playback time, scaled by
     * {@code speedFactor}. The sampled values are scaled by
     * {@code animationSpeed * scaleFactor}, capped at 1.
     */
    public void applyWalk(ModernModel model, float animationPos, float animationSpeed, float speedFactor, float scaleFactor) {
        // The position times 50 is treated as milliseconds; for example position 2 at speedFactor
        // 1 gives 100 ms, which is 0.1 s.
        long time = (long) (((animationPos * 50.0f) * speedFactor));

        // For example speed 0.5 with scaleFactor 4 gives 2, which is capped to 1.
        float scale = Math.min(animationSpeed * scaleFactor, 1.0f);

        apply(model, time, scale);
    }

    /** Poses a one-shot {@link AnimationState} on its owner's clock. */
    public void apply(ModernModel model, AnimationState state, float ageInTicks) {
        apply(model, state, ageInTicks, 1.0f);
    }

    /** As {@link #apply(ModernModel, AnimationState, float)}, with the time scaled by {@code speedFactor}. */
    public void apply(ModernModel model, AnimationState state, float ageInTicks, float speedFactor) {
        // A state that has not started leaves the model untouched.
        if (state.isStarted()) {
            apply(model, (long) (state.getTimeInMillis(ageInTicks) * speedFactor), 1.0f);
        }
    }

    /** Poses the model at {@code millisSinceStart} into the animation. */
    public void apply(ModernModel model, long millisSinceStart, float targetScale) {
        float seconds = millisSinceStart / 1000.0f;

        if (this.looping) {
            // For example 2.5 s in a 2 s looping clip becomes 0.5 s; non-looping clips past their
            // end hold the last keyframe's post value.
            seconds %= this.length;
        }

        for (Object[] entry : bake(model)) {
            ModelRenderer part = (ModelRenderer) entry[0];

            Channel channel = (Channel) entry[1];

            float[] value = sample(channel, seconds, targetScale);

            switch (channel.target) {
            case POSITION:
                part.field_78800_c += value[0];
                part.field_78797_d += value[1];
                part.field_78798_e += value[2];
                break;
            case ROTATION:
                part.field_78795_f += value[0];
                part.field_78796_g += value[1];
                part.field_78808_h += value[2];
                break;
            case SCALE:
                // Scale channels only affect ModernModel.Part; other part types ignore them.
                if (part instanceof ModernModel.Part) {
                    ModernModel.Part scalable = (ModernModel.Part) part;
                    scalable.xScale += value[0];
                    scalable.yScale += value[1];
                    scalable.zScale += value[2];
                }
                break;
            }
        }
    }

    private float[] sample(Channel channel, float seconds, float targetScale) {
        int count = channel.times.length;

        // Binary search for the segment, p,q bracket t
        int index = 0;
        // Lower-bound search for the first keyframe whose time is at least seconds, or count if
        // there is none. For example with times {0, 1, 2} and seconds 1.5, index ends at 2, so
        // p=1, q=2 and t=0.5. With seconds exactly 1, index ends at 1, giving t=1, so a keyframe
        // is reached at its pre value.
        int position = count;

        while (position > 0) {
            int half = position / 2;

            int mid = index + half;

            if (seconds <= channel.times[mid]) {
                position = half;
            }

            else {
                index = mid + 1;
                position -= half + 1;
            }
        }

        // Before the first keyframe p is 0 and the negative delta clamps t to 0, which holds the
        // first post value.
        int p = Math.max(0, index - 1);

        // With a single keyframe p equals q, and t is forced to 0 to avoid dividing by zero.
        int q = Math.min(count - 1, p + 1);

        float delta = seconds - channel.times[p];

        float t = (q != p) ? MathHelper.func_76131_a(delta / (channel.times[q] - channel.times[p]), 0.0f, 1.0f) : 0.0f;

        // The returned array is shared and is overwritten by the next sample, so apply reads it
        // before sampling again.
        float[] output = this.scratch;

        // The spline uses the post values of four neighbours, repeating the end keyframes at the
        // edges; pre values are not used on this path.
        if (channel.catmullrom[q]) {
            float[] p0 = channel.post[Math.max(0, p - 1)];
            float[] p1 = channel.post[p];
            float[] p2 = channel.post[q];
            float[] p3 = channel.post[Math.min(count - 1, q + 1)];

            for (int axis = 0; axis < 3; axis++) {
                output[axis] = catmullrom(t, p0[axis], p1[axis], p2[axis], p3[axis]) * targetScale;
            }
        } else {
            // Linear segments run from the earlier keyframe's post value to the later one's pre
            // value.
            float[] start = channel.post[p];

            float[] end = channel.pre[q];

            for (int axis = 0; axis < 3; axis++) {
                output[axis] = (start[axis] + (end[axis] - start[axis]) * t) * targetScale;
            }
        }

        return output;
    }

    /**
     * Catmull-Rom with tension 0.5; it returns c1 at u=0 and c2 at u=1, so it passes through both
     * segment ends.
     */
    private static float catmullrom(float u, float c0, float c1, float c2, float c3) {
        return 0.5f * (2.0f * c1 + (c2 - c0) * u + (2.0f * c0 - 5.0f * c1 + 4.0f * c2 - c3) * u * u + (3.0f * c1 - c0 - 3.0f * c2 + c3) * u * u * u);
    }

    @Override
    public String toString() {
        return "KeyframeAnimation[" + this.name + "]";
    }
}
