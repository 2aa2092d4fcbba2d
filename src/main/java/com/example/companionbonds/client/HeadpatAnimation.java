/*
 * Supplies the arm and held-item pose for a head-pat gesture from two keyframe clips, one per
 * hand, read from the mod's animation JSON resources. Clips are loaded lazily on the first pose
 * request after reload. A missing resource, a missing section or a parse error gives a built-in
 * looping clip instead. Sampling takes the looping time from HeadpatAnimationState, finds the bone
 * by name and eases rotation and position between the surrounding keyframes, yielding an ArmPose
 * of degrees and offsets.
 */
package com.example.companionbonds.client;

import com.example.companionbonds.CompanionBonds;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

public final class HeadpatAnimation {
    private static final ResourceLocation RIGHT =
            ResourceLocation.fromNamespaceAndPath(CompanionBonds.MOD_ID, "animations/headpat/right.animation.json");
    private static final ResourceLocation LEFT =
            ResourceLocation.fromNamespaceAndPath(CompanionBonds.MOD_ID, "animations/headpat/left.animation.json");

    /**
     * False until the first pose request; reload clears it so that the next request rereads both
     * files.
     */
    private static boolean loaded;
    private static Clip rightClip = Clip.fallback(false);
    private static Clip leftClip = Clip.fallback(true);

    private HeadpatAnimation() {
    }

    public static void reload() {
        loaded = false;
    }

    public static ArmPose armPose(boolean leftHanded, float partialTick) {
        loadIfNeeded();
        Clip clip = leftHanded ? leftClip : rightClip;
        // The bone names are fixed; a clip without this bone samples as ArmPose.ZERO.
        String bone = leftHanded ? "LeftArm" : "RightArm";
        return clip.sample(bone, partialTick);
    }

    /**
     * Returns the dedicated item pivot when the animation provides one; otherwise it derives a
     * scaled-down held-item pose from the arm pose.
     */
    public static ArmPose itemPose(boolean leftHanded, float partialTick) {
        loadIfNeeded();
        Clip clip = leftHanded ? leftClip : rightClip;
        String itemPivot = leftHanded ? "LeftItemPivot" : "RightItemPivot";
        ArmPose pivot = clip.sample(itemPivot, partialTick);
        // An all-zero pivot sample is taken to mean no pivot bone, so a real pivot keyed exactly
        // at zero also falls through to the derived pose.
        if (!pivot.isZero()) return pivot;
        // For example, an arm pose of rotation (-65, 22.5, 15) and position (-1, -2, -2) becomes
        // rotation (-14.3, 4.95, 3.3) and position (-0.035, -0.07, -0.07).
        return armPose(leftHanded, partialTick).scaled(0.22F, 0.035F);
    }

    private static void loadIfNeeded() {
        if (loaded) return;
        // Set before loading, so a failed load is not retried until reload is called; failures
        // already come back as fallback clips.
        loaded = true;
        rightClip = load(RIGHT, "headpat_right", false);
        leftClip = load(LEFT, "headpat_left", true);
    }

    private static Clip load(ResourceLocation location, String animationName, boolean leftHanded) {
        try {
            // Read through the client resource manager, so the file comes from whichever active
            // resource pack supplies it.
            Optional<Resource> optional = Minecraft.getInstance().getResourceManager().getResource(location);
            if (optional.isEmpty()) return Clip.fallback(leftHanded);
            try (InputStreamReader reader = new InputStreamReader(optional.get().open(), StandardCharsets.UTF_8)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject animations = root.getAsJsonObject("animations");
                if (animations == null) return Clip.fallback(leftHanded);
                // Prefers the named animation, otherwise the first object-valued entry in key
                // order; a non-object under the name throws and ends in the fallback.
                JsonObject animation = animations.has(animationName) ? animations.getAsJsonObject(animationName) : firstObject(animations);
                if (animation == null) return Clip.fallback(leftHanded);
                return Clip.fromJson(animation, leftHanded);
            }
        } catch (Throwable ignored) {
            return Clip.fallback(leftHanded);
        }
    }

    /**
     * Returns null when no entry is an object, and load turns that into the fallback.
     */
    private static JsonObject firstObject(JsonObject object) {
        for (String key : object.keySet()) {
            JsonElement element = object.get(key);
            if (element != null && element.isJsonObject()) return element.getAsJsonObject();
        }
        return null;
    }

    /**
     * The rotation fields are in degrees; position values pass through from the clip unchanged.
     */
    public record ArmPose(float xRotDeg, float yRotDeg, float zRotDeg, float x, float y, float z) {
        public static final ArmPose ZERO = new ArmPose(0, 0, 0, 0, 0, 0);

        public ArmPose scaled(float rotationScale, float positionScale) {
            return new ArmPose(xRotDeg * rotationScale, yRotDeg * rotationScale, zRotDeg * rotationScale,
                    x * positionScale, y * positionScale, z * positionScale);
        }

        public boolean isZero() {
            return xRotDeg == 0 && yRotDeg == 0 && zRotDeg == 0 && x == 0 && y == 0 && z == 0;
        }
    }

    private static final class Clip {
        private final float lengthSeconds;
        private final List<BoneTrack> bones;

        private Clip(float lengthSeconds, List<BoneTrack> bones) {
            // Length is floored at 0.05 s so the modulo in sample never divides by zero or a
            // negative.
            this.lengthSeconds = Math.max(0.05F, lengthSeconds);
            this.bones = bones;
        }

        static Clip fromJson(JsonObject animation, boolean leftHanded) {
            // animation_length defaults to 0.5 s when it is absent.
            float length = animation.has("animation_length") ? animation.get("animation_length").getAsFloat() : 0.5F;
            JsonObject bonesObject = animation.getAsJsonObject("bones");
            List<BoneTrack> tracks = new ArrayList<>();
            if (bonesObject != null) {
                for (String boneName : bonesObject.keySet()) {
                    // A non-object bone entry throws here and load catches it, so one bad bone
                    // discards the whole file.
                    JsonObject boneObject = bonesObject.getAsJsonObject(boneName);
                    Track rotation = Track.fromJson(boneObject.get("rotation"));
                    Track position = Track.fromJson(boneObject.get("position"));
                    tracks.add(new BoneTrack(boneName, rotation, position));
                }
            }
            // A file with no bones falls back entirely rather than producing a clip that samples
            // every bone as zero.
            if (tracks.isEmpty()) return fallback(leftHanded);
            return new Clip(length, tracks);
        }

        static Clip fallback(boolean leftHanded) {
            String arm = leftHanded ? "LeftArm" : "RightArm";
            String pivot = leftHanded ? "LeftItemPivot" : "RightItemPivot";
            // side mirrors the sideways rotations and the x offset for the left hand.
            float side = leftHanded ? -1.0F : 1.0F;
            List<BoneTrack> tracks = new ArrayList<>();
            tracks.add(new BoneTrack(arm,
                    Track.of(
                            new Keyframe(0.0F, -65.0F, 22.5F * side, 15.0F * side),
                            new Keyframe(0.25F, -65.0F, -22.5F * side, -15.0F * side),
                            new Keyframe(0.5F, -65.0F, 22.5F * side, 15.0F * side)
                    ),
                    Track.of(
                            new Keyframe(0.0F, -1.0F * side, -2.0F, -2.0F),
                            new Keyframe(0.25F, 0.0F, -2.0F, -2.0F),
                            new Keyframe(0.5F, -1.0F * side, -2.0F, -2.0F)
                    )
            ));
            // A single-keyframe track holds a constant pose at every time; its non-zero values
            // make itemPose use this pivot instead of the scaled arm pose.
            tracks.add(new BoneTrack(pivot,
                    Track.of(new Keyframe(0.0F, 45.0F, 0.0F, 0.0F)),
                    Track.of(new Keyframe(0.0F, 0.0F, 0.0F, 1.0F))
            ));
            return new Clip(0.5F, tracks);
        }

        ArmPose sample(String boneName, float partialTick) {
            // Converts ticks to seconds at 20 per second and wraps the result into [0, length);
            // the double modulo pulls negatives back into range. For example, 13 ticks plus 0.5
            // partial gives 0.675 s, which wraps to 0.175 s for a 0.5 s clip.
            float time = (HeadpatAnimationState.animationTicks(partialTick) / 20.0F % lengthSeconds + lengthSeconds) % lengthSeconds;
            for (BoneTrack bone : bones) {
                // The first bone with a matching name wins.
                if (!bone.name.equals(boneName)) continue;
                float[] rot = bone.rotation.sample(time);
                float[] pos = bone.position.sample(time);
                return new ArmPose(rot[0], rot[1], rot[2], pos[0], pos[1], pos[2]);
            }
            return ArmPose.ZERO;
        }
    }

    private record BoneTrack(String name, Track rotation, Track position) {
    }

    private static final class Track {
        /**
         * A single zero keyframe, so missing or unreadable channels sample as no rotation and no
         * offset.
         */
        private static final Track EMPTY = new Track(List.of(new Keyframe(0, 0, 0, 0)));
        private final List<Keyframe> keyframes;

        private Track(List<Keyframe> keyframes) {
            // Keyframes are sorted by time because JSON keys need not be in order, and the pair
            // search in sample depends on that order.
            this.keyframes = keyframes.stream().sorted(Comparator.comparingDouble(k -> k.time)).toList();
        }

        static Track of(Keyframe... keyframes) {
            return new Track(List.of(keyframes));
        }

        static Track fromJson(JsonElement element) {
            if (element == null || element.isJsonNull()) return EMPTY;
            // A bare array is a constant value at time 0.
            if (element.isJsonArray()) return new Track(List.of(keyframe(0.0F, element)));
            if (!element.isJsonObject()) return EMPTY;
            JsonObject object = element.getAsJsonObject();
            List<Keyframe> frames = new ArrayList<>();
            for (String key : object.keySet()) {
                try {
                    // Each key is a time in seconds, compared directly with the sample time.
                    frames.add(keyframe(Float.parseFloat(key), object.get(key)));
                } catch (NumberFormatException ignored) {
                    // Skip non-numeric timeline keys.
                }
            }
            return frames.isEmpty() ? EMPTY : new Track(frames);
        }

        float[] sample(float time) {
            if (keyframes.isEmpty()) return new float[]{0.0F, 0.0F, 0.0F};
            if (keyframes.size() == 1) return keyframes.get(0).values();
            // If the time falls before the first or after the last keyframe, no pair matches and
            // these defaults stay; the clamp below then holds the first or last value.
            Keyframe previous = keyframes.get(0);
            Keyframe next = keyframes.get(keyframes.size() - 1);
            for (int i = 0; i < keyframes.size() - 1; i++) {
                Keyframe a = keyframes.get(i);
                Keyframe b = keyframes.get(i + 1);
                if (time >= a.time && time <= b.time) {
                    previous = a;
                    next = b;
                    break;
                }
            }
            // The span is floored so two keyframes at the same time do not divide by zero.
            float span = Math.max(0.0001F, next.time - previous.time);
            float t = Math.max(0.0F, Math.min(1.0F, (time - previous.time) / span));
            // Eases each segment: t = 0.5 stays 0.5, while t = 0.25 becomes 0.15625.
            t = smoothstep(t);
            return new float[]{
                    lerp(previous.x, next.x, t),
                    lerp(previous.y, next.y, t),
                    lerp(previous.z, next.z, t)
            };
        }

        /**
         * Accepts an array, or an object with post or pre; post wins when both are present, and
         * missing components default to 0.
         */
        private static Keyframe keyframe(float time, JsonElement element) {
            if (element == null || element.isJsonNull()) return new Keyframe(time, 0, 0, 0);
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                if (object.has("post")) return keyframe(time, object.get("post"));
                if (object.has("pre")) return keyframe(time, object.get("pre"));
                return new Keyframe(time, 0, 0, 0);
            }
            if (!element.isJsonArray()) return new Keyframe(time, 0, 0, 0);
            JsonArray array = element.getAsJsonArray();
            return new Keyframe(time,
                    array.size() > 0 ? array.get(0).getAsFloat() : 0,
                    array.size() > 1 ? array.get(1).getAsFloat() : 0,
                    array.size() > 2 ? array.get(2).getAsFloat() : 0);
        }

        private static float smoothstep(float t) {
            return t * t * (3.0F - 2.0F * t);
        }

        private static float lerp(float a, float b, float t) {
            return a + (b - a) * t;
        }
    }

    private record Keyframe(float time, float x, float y, float z) {
        float[] values() {
            return new float[]{x, y, z};
        }
    }
}
