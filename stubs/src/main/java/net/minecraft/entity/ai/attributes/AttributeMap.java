// Stand-in for Minecraft 1.12.2 / Forge: only what Modern Blocks uses.
package net.minecraft.entity.ai.attributes;

public class AttributeMap extends AbstractAttributeMap {
    @Override
    public ModifiableAttributeInstance func_111151_a(IAttribute attribute) { return (ModifiableAttributeInstance) super.func_111151_a(attribute); }

    @Override
    protected IAttributeInstance func_180376_c(IAttribute attribute) { return new ModifiableAttributeInstance(this, attribute); }
}
