// Stand-in for NoteBlockAPI's NBSDecoder: reads a .nbs song file into a Song.
package com.xxmicloxx.NoteBlockAPI;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NBSDecoder {

	/**
	 * Reads the length and tempo from the header, then the notes: jumps to the next tick, each followed by
	 * jumps to the next layer with an instrument and a key, a jump of 0 ending each list. Numbers are little-endian.
	 */
	public static Song parse(File file) throws IOException {
		try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
			Song song = new Song(readShort(in));
			readShort(in);
			for (int i = 0; i < 4; i++) {
				readString(in);
			}
			song.setTempo(readShort(in));
			in.skipNBytes(3 + 5 * 4);
			readString(in);
			int tick = -1;
			for (short jump = readShort(in); jump != 0; jump = readShort(in)) {
				tick += jump;
				for (short layerJump = readShort(in); layerJump != 0; layerJump = readShort(in)) {
					song.addNote(tick, in.readByte(), in.readByte());
				}
			}
			return song;
		}
	}

	private static short readShort(DataInputStream in) throws IOException {
		return Short.reverseBytes(in.readShort());
	}

	private static String readString(DataInputStream in) throws IOException {
		byte[] bytes = new byte[Integer.reverseBytes(in.readInt())];
		in.readFully(bytes);
		return new String(bytes);
	}
}
