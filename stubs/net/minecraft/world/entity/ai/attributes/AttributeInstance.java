// Stand-in, not the host.
package net.minecraft.world.entity.ai.attributes;

/** A base value; the stand-in has no modifiers. */
public class AttributeInstance {
	private final double baseValue;

	public AttributeInstance(Attribute attribute, double baseValue) { this.baseValue = baseValue; }

	public double getValue() { return baseValue; }
}
