// Stand-in, not the host.
package net.minecraft.world.scores;

import java.util.*;

import net.minecraft.ChatFormatting;

public class PlayerTeam {
	private final String name;
	private final Set<String> players = new LinkedHashSet<>();
	/**
	 * Starts null here, while the real team colour starts as reset formatting.
	 */
	private ChatFormatting color;
	public PlayerTeam(Scoreboard scoreboard, String name) { this.name = name; }
	public String getName() { return name; }
	public void m_83351_(ChatFormatting color) { this.color = color; }
	public ChatFormatting getColor() { return color; }
	public Collection<String> m_6809_() { return players; }
}
