/*
 * Holds game options and win/loss counters in static fields, saves them as one record in the
 * option storage, and switches a sound backend on or off. On class load, the static block reads
 * the stored record, or writes the defaults when none exists. Only then does it create the single
 * instance, whose constructor picks a media-player backend or a silent one. applyTo uses the
 * ordering flags to rearrange the cards of each eligible player's area in the current round.
 */
package game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SoundManager {
	public static boolean sortByValue = false;
	public static boolean groupByKind = false;
	public static boolean ascending = true;
	public static boolean forward = true;
	/**
	 * Last requested sound state, which is what gets saved. disable() turns the backend off
	 * without changing it, so isEnabled still reports the requested state.
	 */
	private static boolean enabled = true;
	public static int playerLosses = 0;
	public static int botLosses = 0;
	public static int draws = 0;
	private ToggleListener backend;
	private static SoundManager instance;

	static {
		// Load stored settings if present, otherwise write the defaults
		SaveSlot storage = SaveSlot.getOptionStorage();
		if (storage.hasRecords()) {
			loadSettings(storage);
		} else {
			saveSettings(storage);
		}
		// The instance is created after loading, so loadSettings must not touch it. It therefore
		// stores the sound flag through updateEnabled, which only sets the field.
		instance = new SoundManager();
	}

	public static void setEnabled(boolean enabled) {
		SoundManager.enabled = enabled;
		instance.setBackendEnabled(SoundManager.enabled);
	}

	public static void disable() {
		// Silences the backend only; the enabled flag and the saved setting stay as they were.
		instance.setBackendEnabled(false);
	}

	public static boolean getEnabled() {
		return enabled;
	}

	public static void applyTo(Round currentRound) {
		BoardState[] roundPlayers = currentRound.getPlayers();
		for (int i = 0; i < roundPlayers.length; i++) {
			// Players with flag bit 0x10 set are skipped; masking gives 0 or 16, so the test holds
			// only when that bit is clear.
			if ((roundPlayers[i].getFlags() & 0x10) <= 0) {
				sortArea((Area) roundPlayers[i], ascending, forward, currentRound.getTrump());
			}
		}
	}

	private static void sortArea(Area area, boolean ascending, boolean forward, short trump) {
		// Areas of two or fewer cards are left as they are, and nothing changes unless at least
		// one ordering option is on.
		if (area.count > 2 && (sortByValue || groupByKind)) {
			int[] counts = new int[4];
			// Kinds must lie in 1..4, otherwise the index falls outside counts.
			counts[((Card) area.cards[0]).getKind() - 1]++;
			for (int i = 1; i < area.count; i++) {
				Card card = (Card) area.cards[i];
				counts[card.getKind() - 1]++;
				if (sortByValue) {
					// Insertion sort by value
					for (int j = i - 1; j >= 0; j--) {
						Card card2 = (Card) area.cards[j];
						// Strict comparison stops at equal values, so cards of the same value keep
						// their relative order.
						if (!(ascending ? card.getValue() < card2.getValue() : card.getValue() > card2.getValue())) {
							break;
						}
						// Example, ascending with values 5, 3: at i = 1 the 3 is below 5, so the
						// two swap and j runs past 0, giving 3, 5.
						area.cards[j] = card;
						area.cards[j + 1] = card2;
					}
				}
			}
			if (groupByKind) {
				// Group cards by kind; the trump kind is placed last
				Object[] sorted = new Object[area.capacity];
				Card[] trumps = null;
				int count = 0;
				// Non-trump kinds are laid out in the order of Constants.KINDS, each sorted again
				// by value when sortByValue is set.
				for (int i = 0; i < Constants.KINDS.length; i++) {
					Card[] ofKind = area.getCardsOfKind(Constants.KINDS[i]);
					if (ofKind != null && ofKind.length > 0) {
						if (sortByValue) {
							if (ascending) {
								BasicStrategy.sortByValueAscending(ofKind);
							} else {
								BasicStrategy.sortByValueDescending(ofKind);
							}
						}
						if (trump == Constants.KINDS[i]) {
							trumps = ofKind;
						} else {
							for (int i2 = 0; i2 < ofKind.length; i2++) {
								sorted[count] = ofKind[i2];
								count++;
							}
						}
					}
				}
				// The trump kind is appended after every other kind.
				if (trumps != null && trumps.length > 0) {
					for (int i = 0; i < trumps.length; i++) {
						sorted[count] = trumps[i];
						count++;
					}
				}
				area.cards = sorted;
			}
		}
	}

	private static void loadSettings(SaveSlot storage) {
		try {
			// A null argument falls back to the option storage.
			if (storage == null) {
				storage = SaveSlot.getOptionStorage();
			}
			storage.load(new Loadable() {
				public void load(DataInputStream dis) throws IOException {
					// Fields are read in the exact order saveSettings writes them: three ints,
					// then five booleans. Changing one side without the other misaligns the
					// record.
					playerLosses = dis.readInt();
					botLosses = dis.readInt();
					draws = dis.readInt();
					sortByValue = dis.readBoolean();
					groupByKind = dis.readBoolean();
					ascending = dis.readBoolean();
					forward = dis.readBoolean();
					updateEnabled(dis.readBoolean());
				}
			});
		} catch (RuntimeException e) {
			throw e;
		}
	}

	public static void saveSettings(SaveSlot storage) {
		try {
			if (storage == null) {
				storage = SaveSlot.getOptionStorage();
			}
			storage.save(new Saveable() {
				public void writeTo(DataOutputStream dos) throws IOException {
					dos.writeInt(playerLosses);
					dos.writeInt(botLosses);
					dos.writeInt(draws);
					dos.writeBoolean(sortByValue);
					dos.writeBoolean(groupByKind);
					dos.writeBoolean(ascending);
					dos.writeBoolean(forward);
					dos.writeBoolean(isEnabled());
				}
			});
		} catch (RuntimeException e) {
			throw e;
		}
	}

	public SoundManager() {
		// Use the media player backend only when the MMAPI is available
		try {
			// Class.forName throws when the media API class is absent. The empty catch swallows
			// that, leaving backend null for the silent fallback below.
			if (Class.forName("javax.microedition.media.Player") != null) {
				this.backend = new MusicPlayer();
			}
		} catch (Throwable th) {
		}
		if (this.backend == null) {
			this.backend = new SilentSound();
		}
	}

	public synchronized void setBackendEnabled(boolean enabled) {
		this.backend.onChanged(enabled);
	}

	public static boolean updateEnabled(boolean enabled) {
		SoundManager.enabled = enabled;
        return enabled;
    }

	public static boolean isEnabled() {
		return enabled;
	}
}
