// Stand-in for NoteBlockAPI's song and its player: plays the notes, tick by tick at the song's tempo, to each player.
package com.xxmicloxx.NoteBlockAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.entity.Player;

public class Song {
	private static final List<Thread> THREADS = new CopyOnWriteArrayList<Thread>();

	private final short length;
	private short tempo;
	private final Map<Integer, List<byte[]>> notes = new TreeMap<Integer, List<byte[]>>();
	private final List<Player> players = new CopyOnWriteArrayList<Player>();
	private boolean autoDestroy;
	private volatile boolean playing;

	Song(short length) {
		this.length = length;
	}

	void setTempo(short tempo) {
		this.tempo = tempo;
	}

	void addNote(int tick, byte instrument, byte key) {
		notes.computeIfAbsent(tick, t -> new ArrayList<byte[]>()).add(new byte[] { instrument, key });
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	/** With auto-destroy, the song lets go of its players when it ends. */
	public void setAutoDestroy(boolean autoDestroy) {
		this.autoDestroy = autoDestroy;
	}

	/** Starts the song in its own thread. */
	public void setPlaying(boolean playing) {
		this.playing = playing;
		if (playing) {
			Thread thread = new Thread(this::play, "Song");
			THREADS.add(thread);
			thread.start();
		}
	}

	private void play() {
		try {
			for (int tick = 0; playing && tick <= length; tick++) {
				for (byte[] note : notes.getOrDefault(tick, List.of())) {
					for (Player player : players) {
						player.playNote(player.getLocation(), note[0], note[1]);
					}
				}
				Thread.sleep(100000L / tempo);
			}
		} catch (InterruptedException e) {
			// Stopped.
		}
		playing = false;
		if (autoDestroy) {
			players.clear();
		}
		THREADS.remove(Thread.currentThread());
	}

	/** Waits for every song still playing to end. */
	public static void awaitAll() throws InterruptedException {
		for (Thread thread : THREADS) {
			thread.join();
		}
	}
}
