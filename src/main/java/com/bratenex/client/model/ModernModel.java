/*
 * Loads a named JSON model resource at construction and turns it into a tree of Part bones, each
 * holding Cube boxes whose quads get explicit UV rectangles, inflation, mirroring and a face mask.
 * While the tree is built, every bone is indexed by name and its starting pose is snapshotted.
 * resetPose copies that snapshot back, so animation code can add rotations each frame without them
 * piling up. Drawing starts at root. Each Part applies its own offset, rotations and scales, draws
 * its cubes and then its children, so a child's transform stacks on its parent's.
 */
package com.bratenex.client.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.ModelBase;
import net.minecraft.client.model.ModelBox;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.model.PositionTextureVertex;
import net.minecraft.client.model.TexturedQuad;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.Entity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** Runtime model: a bone tree built from a JSON description (models/entity/{name}.json). */
@SideOnly(Side.CLIENT)
public class ModernModel extends ModelBase {

    /**
     * Filled by build in depth-first order, parent before children. A repeated bone name
     * overwrites the earlier entry, so part and has only see the last bone built under that name.
     */
    private final Map<String, ModelRenderer> parts = new HashMap<>();
    /**
     * Nine floats per bone, in a fixed order that resetPose reads back by index: the three
     * field_78800_c/field_78797_d/field_78798_e values, the three rotations, then the three
     * scales.
     */
    private final Map<ModelRenderer, float[]> defaults = new HashMap<>();
    private final ModelRenderer root;

    /**
     * The two texture entries are read from the array by position, first to field_78090_t and
     * second to field_78089_u. They are set before build runs, so they are already in place when
     * the parts and cubes are created.
     */
    public ModernModel(String name) {
        JsonObject json = load(name);
        JsonArray size = json.getAsJsonArray("texture");
        this.field_78090_t = size.get(0).getAsInt();
        this.field_78089_u = size.get(1).getAsInt();
        this.root = build("root", json.getAsJsonObject("root"));
    }

    /**
     * Resolves the name under /assets/bratenex/models/entity/ on the class path. A missing
     * resource and an IOException both become IllegalStateException. A top level that is not a
     * JSON object fails in getAsJsonObject.
     */
    private static JsonObject load(String name) {
        String path = "/assets/bratenex/models/entity/" + name + ".json";
        try (InputStream in = ModernModel.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing entity model " + path);
            }
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Could not read " + path, e);
        }
    }

    /**
     * Recursive. A bone needs a "pose" object, and any pose key it lacks falls back to 0, or to 1
     * for the scales. Children are attached in the order the "children" object lists them, each
     * built the same way and registered before its parent's subtree is complete.
     */
    private ModelRenderer build(String name, JsonObject json) {
        Part part = new Part(this, name);
        JsonObject pose = json.getAsJsonObject("pose");
        part.func_78793_a(f(pose, "x"), f(pose, "y"), f(pose, "z"));
        part.field_78795_f = f(pose, "xRot");
        part.field_78796_g = f(pose, "yRot");
        part.field_78808_h = f(pose, "zRot");
        // Scales default to 1 rather than 0, because a zero scale would collapse the bone.
        part.xScale = pose.has("xScale") ? f(pose, "xScale") : 1.0F;
        part.yScale = pose.has("yScale") ? f(pose, "yScale") : 1.0F;
        part.zScale = pose.has("zScale") ? f(pose, "zScale") : 1.0F;
        if (json.has("cubes")) {
            for (JsonElement e : json.getAsJsonArray("cubes")) {
                JsonObject c = e.getAsJsonObject();
                part.field_78804_l.add(new Cube(part, c));
            }
        }
        parts.put(name, part);
        // The snapshot is taken right after the pose is applied and before any animation runs, so
        // it holds exactly the JSON values.
        defaults.put(part, new float[] {
                part.field_78800_c, part.field_78797_d, part.field_78798_e,
                part.field_78795_f, part.field_78796_g, part.field_78808_h,
                part.xScale, part.yScale, part.zScale });
        if (json.has("children")) {
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject("children").entrySet()) {
                part.func_78792_a(build(e.getKey(), e.getValue().getAsJsonObject()));
            }
        }
        return part;
    }

    /**
     * Absent keys read as 0. A present but non-numeric value makes getAsFloat throw.
     */
    private static float f(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsFloat() : 0.0F;
    }

    /** Bone by name — never null (an empty renderer keeps animation code safe). */
    public ModelRenderer part(String name) {
        // An unknown name yields a fresh, unregistered renderer on every call. Edits to it are
        // dropped and it is never drawn, so callers that must know whether a bone exists use has.
        ModelRenderer part = parts.get(name);
        return part != null ? part : new ModelRenderer(this);
    }

    public boolean has(String name) {
        return parts.containsKey(name);
    }

    public ModelRenderer root() {
        return root;
    }

    /** Back to the rest pose read from JSON (bones keep their rotations between frames). */
    public void resetPose() {
        // Restores every registered bone. Only Part instances carry scales, so plain renderers get
        // just the position and rotation entries.
        for (Map.Entry<ModelRenderer, float[]> e : defaults.entrySet()) {
            ModelRenderer p = e.getKey();
            float[] d = e.getValue();
            p.field_78800_c = d[0];
            p.field_78797_d = d[1];
            p.field_78798_e = d[2];
            p.field_78795_f = d[3];
            p.field_78796_g = d[4];
            p.field_78808_h = d[5];
            if (p instanceof Part) {
                ((Part) p).xScale = d[6];
                ((Part) p).yScale = d[7];
                ((Part) p).zScale = d[8];
            }
            // Also unhides each bone. Part's draw skips a bone while field_78807_k is set, so a
            // hide only lasts until the next reset.
            p.field_78807_k = false;
        }
    }

    @Override
    public void func_78088_a(Entity entity, float limbSwing, float limbSwingAmount,
                             float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // Runs func_78087_a first and then draws from root. RenderModern's Animated wrapper draws
        // root itself and never takes this path.
        this.func_78087_a(limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch, scale, entity);
        root.func_78785_a(scale);
    }

    /** Bone with per-axis scaling (pose "xScale/yScale/zScale"). */
    public static final class Part extends ModelRenderer {

        public float xScale = 1.0F;
        public float yScale = 1.0F;
        public float zScale = 1.0F;

        Part(ModelBase model, String name) {
            super(model, name);
        }

        @Override
        public void func_78785_a(float scale) {
            // Returning here also skips every child, so hiding one bone hides its whole subtree.
            if (field_78807_k || !field_78806_j) {
                return;
            }
            GlStateManager.func_179094_E();
            GlStateManager.func_179109_b(field_78800_c * scale, field_78797_d * scale, field_78798_e * scale);
            // Rotations are applied in the order Z, Y, X. Each stored angle is multiplied by
            // 57.295776 (180/π) to turn radians into degrees, and zero angles are skipped.
            if (field_78808_h != 0.0F) GlStateManager.func_179114_b(field_78808_h * 57.295776F, 0.0F, 0.0F, 1.0F);
            if (field_78796_g != 0.0F) GlStateManager.func_179114_b(field_78796_g * 57.295776F, 0.0F, 1.0F, 0.0F);
            if (field_78795_f != 0.0F) GlStateManager.func_179114_b(field_78795_f * 57.295776F, 1.0F, 0.0F, 0.0F);
            // Scaling is skipped when all three factors are 1. It comes after the rotations, so it
            // acts along the bone's rotated axes and also affects the children drawn below.
            if (xScale != 1.0F || yScale != 1.0F || zScale != 1.0F) {
                GlStateManager.func_179152_a(xScale, yScale, zScale);
            }
            if (!field_78804_l.isEmpty()) {
                Tessellator tessellator = Tessellator.func_178181_a();
                BufferBuilder buffer = tessellator.func_178180_c();
                // Every cube writes into the single shared Tessellator buffer. Cube's override
                // emits only its own face-masked quads.
                for (ModelBox box : field_78804_l) {
                    box.func_178780_a(buffer, scale);
                }
            }
            if (field_78805_m != null) {
                for (ModelRenderer child : field_78805_m) {
                    child.func_78785_a(scale);
                }
            }
            GlStateManager.func_179121_F();
        }
    }

    /** One JSON cuboid with explicit UV rects, optional inflation and selectable faces. */
    static final class Cube extends ModelBox {

        private final TexturedQuad[] quads;

        /**
         * The superclass gets integer sizes, rounded with Math.round and clamped at zero: w 2.5
         * gives 3, and w -1 gives 0. The quads built below use the unrounded floats instead.
         */
        Cube(ModelRenderer part, JsonObject c) {
            super(part,
                    c.get("u").getAsInt(), c.get("v").getAsInt(),
                    c.get("x").getAsFloat(), c.get("y").getAsFloat(), c.get("z").getAsFloat(),
                    Math.max(0, Math.round(c.get("w").getAsFloat())),
                    Math.max(0, Math.round(c.get("h").getAsFloat())),
                    Math.max(0, Math.round(c.get("d").getAsFloat())),
                    0.0F);
            float u = c.get("u").getAsFloat();
            float v = c.get("v").getAsFloat();
            float x = c.get("x").getAsFloat();
            float y = c.get("y").getAsFloat();
            float z = c.get("z").getAsFloat();
            float w = c.get("w").getAsFloat();
            float h = c.get("h").getAsFloat();
            float d = c.get("d").getAsFloat();
            // Inflation pushes each face outward by g on both sides of its axis.
            float gx = c.has("gx") ? c.get("gx").getAsFloat() : 0.0F;
            float gy = c.has("gy") ? c.get("gy").getAsFloat() : 0.0F;
            float gz = c.has("gz") ? c.get("gz").getAsFloat() : 0.0F;
            boolean mirror = c.has("mirror") && c.get("mirror").getAsBoolean();
            float su = c.has("su") ? c.get("su").getAsFloat() : 1.0F;
            float sv = c.has("sv") ? c.get("sv").getAsFloat() : 1.0F;
            // Face bits: 1 = y1, 2 = y2, 4 = z1, 8 = z2, 16 = x1, 32 = x2. The default 0b111111
            // keeps all six, and 0b000011 would keep only the two y faces.
            int faces = c.has("faces") ? c.get("faces").getAsInt() : 0b111111;

            // With x = -2, w = 4 and gx = 0.5, the box spans x1 = -2.5 to x2 = 2.5.
            float x1 = x - gx, y1 = y - gy, z1 = z - gz;
            float x2 = x + w + gx, y2 = y + h + gy, z2 = z + d + gz;
            // Swapping the x ends makes the x1 and x2 faces trade places, and reverses the winding
            // of every quad that uses both ends. quad flips the winding back for mirrored cubes.
            if (mirror) {
                float t = x2; x2 = x1; x1 = t;
            }
            // The UVs given here are placeholders; quad overwrites all four on each face.
            PositionTextureVertex v0 = new PositionTextureVertex(x1, y1, z1, 0, 0);
            PositionTextureVertex v1 = new PositionTextureVertex(x2, y1, z1, 0, 8);
            PositionTextureVertex v2 = new PositionTextureVertex(x2, y2, z1, 8, 8);
            PositionTextureVertex v3 = new PositionTextureVertex(x1, y2, z1, 8, 0);
            PositionTextureVertex v4 = new PositionTextureVertex(x1, y1, z2, 0, 0);
            PositionTextureVertex v5 = new PositionTextureVertex(x2, y1, z2, 0, 8);
            PositionTextureVertex v6 = new PositionTextureVertex(x2, y2, z2, 8, 8);
            PositionTextureVertex v7 = new PositionTextureVertex(x1, y2, z2, 8, 0);

            // "su/sv" scale the texture size the UVs are divided by
            float tw = part.field_78801_a * su;
            // With a texture width of 64 and su = 2, UVs are divided by 128, so the same pixel
            // rectangle covers half the span.
            float th = part.field_78799_b * sv;
            // Box unwrap: a top row from v to v+d for the two y faces, and a side row from v+d to
            // v+d+h for the x and z faces. For u = 0, d = 4, w = 8 this gives u0 = 0, u1 = 4, u2 =
            // 12, u3 = 20, u4 = 16, u5 = 24.
            float u0 = u, u1 = u + d, u2 = u + d + w, u3 = u + d + w + w, u4 = u + d + w + d, u5 = u + d + w + d + w;
            float v0t = v, v1t = v + d, v2t = v + d + h;

            List<TexturedQuad> list = new ArrayList<>();
            if ((faces & 0b000001) != 0) list.add(quad(new PositionTextureVertex[] { v5, v4, v0, v1 }, u1, v0t, u2, v1t, tw, th, mirror)); // y1
            // The y2 face passes its v range reversed (v1t to v0t), so its texture is flipped
            // vertically relative to y1.
            if ((faces & 0b000010) != 0) list.add(quad(new PositionTextureVertex[] { v2, v3, v7, v6 }, u2, v1t, u3, v0t, tw, th, mirror)); // y2
            if ((faces & 0b010000) != 0) list.add(quad(new PositionTextureVertex[] { v0, v4, v7, v3 }, u0, v1t, u1, v2t, tw, th, mirror)); // x1
            if ((faces & 0b000100) != 0) list.add(quad(new PositionTextureVertex[] { v1, v0, v3, v2 }, u1, v1t, u2, v2t, tw, th, mirror)); // z1
            if ((faces & 0b100000) != 0) list.add(quad(new PositionTextureVertex[] { v5, v1, v2, v6 }, u2, v1t, u4, v2t, tw, th, mirror)); // x2
            if ((faces & 0b001000) != 0) list.add(quad(new PositionTextureVertex[] { v4, v5, v6, v7 }, u4, v1t, u5, v2t, tw, th, mirror)); // z2
            this.quads = list.toArray(new TexturedQuad[0]);
        }

        /**
         * Builds the quad with zero UVs, then gives vertex 0 (uB, vA), vertex 1 (uA, vA), vertex 2
         * (uA, vB) and vertex 3 (uB, vB), each divided by the texture size. For example, uA = 4,
         * uB = 12, tw = 64 gives 0.0625 and 0.1875. A mirrored cube also gets func_78235_a on each
         * quad.
         */
        private static TexturedQuad quad(PositionTextureVertex[] verts, float uA, float vA, float uB, float vB,
                                         float tw, float th, boolean mirror) {
            TexturedQuad quad = new TexturedQuad(verts, 0, 0, 0, 0, tw, th);
            quad.field_78239_a[0] = quad.field_78239_a[0].func_78240_a(uB / tw, vA / th);
            quad.field_78239_a[1] = quad.field_78239_a[1].func_78240_a(uA / tw, vA / th);
            quad.field_78239_a[2] = quad.field_78239_a[2].func_78240_a(uA / tw, vB / th);
            quad.field_78239_a[3] = quad.field_78239_a[3].func_78240_a(uB / tw, vB / th);
            if (mirror) {
                quad.func_78235_a();
            }
            return quad;
        }

        @Override
        public void func_178780_a(BufferBuilder buffer, float scale) {
            for (TexturedQuad quad : quads) {
                quad.func_178765_a(buffer, scale);
            }
        }
    }
}
