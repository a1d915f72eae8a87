// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai.attributes;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import javax.annotation.Nullable;

public abstract class AbstractAttributeMap {
    protected final Map<IAttribute, IAttributeInstance> field_111154_a = new LinkedHashMap<>();
    protected final Map<String, IAttributeInstance> field_111153_b = new LinkedHashMap<>();

    @Nullable
    public IAttributeInstance func_111151_a(IAttribute attribute) { return field_111154_a.get(attribute); }

    @Nullable
    public IAttributeInstance func_111152_a(String name) { return field_111153_b.get(name); }

    /**
     * Unlike Minecraft, it does not record the attribute under each of its parent attributes.
     */
    public IAttributeInstance func_111150_b(IAttribute attribute) {
        if (field_111153_b.containsKey(attribute.func_111108_a())) throw new IllegalArgumentException("Attribute is already registered!");
        IAttributeInstance instance = func_180376_c(attribute);
        field_111153_b.put(attribute.func_111108_a(), instance);
        field_111154_a.put(attribute, instance);
        return instance;
    }

    protected abstract IAttributeInstance func_180376_c(IAttribute attribute);

    public void func_111148_a(Multimap<String, AttributeModifier> modifiers) {
        for (Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance instance = func_111152_a(e.getKey());
            if (instance != null) { instance.func_111124_b(e.getValue()); instance.func_111121_a(e.getValue()); }
        }
    }

    public void func_111147_b(Multimap<String, AttributeModifier> modifiers) {
        for (Entry<String, AttributeModifier> e : modifiers.entries()) {
            IAttributeInstance instance = func_111152_a(e.getKey());
            if (instance != null) instance.func_111124_b(e.getValue());
        }
    }
}
