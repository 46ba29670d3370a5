// Stand-in, not the host.
package net.minecraft.world.scores;

import java.util.*;

public class Scoreboard {
	private final Map<String, PlayerTeam> teams = new HashMap<>();
	private final Map<String, PlayerTeam> teamsByPlayer = new HashMap<>();
	public PlayerTeam m_83489_(String name) { return teams.get(name); }

	public PlayerTeam m_83492_(String name) {
		PlayerTeam team = new PlayerTeam(this, name);
		teams.put(name, team);
		return team;
	}

	public void m_83475_(PlayerTeam team) {
		teams.remove(team.getName());
		team.m_6809_().forEach(teamsByPlayer::remove);
	}

	public PlayerTeam m_83500_(String player) { return teamsByPlayer.get(player); }

	public boolean m_6546_(String player, PlayerTeam team) {
		PlayerTeam current = m_83500_(player);
		if (current != null) m_6519_(player, current);
		teamsByPlayer.put(player, team);
		return team.m_6809_().add(player);
	}

	/**
	 * Skips the real method's check, which throws when the player is not on this team.
	 */
	public void m_6519_(String player, PlayerTeam team) {
		teamsByPlayer.remove(player);
		team.m_6809_().remove(player);
	}
}
