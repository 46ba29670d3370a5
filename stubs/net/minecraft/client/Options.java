// Stand-in, not the host.
package net.minecraft.client;

public class Options {
	public final KeyMapping f_92096_ = new KeyMapping();
}
