package game;

/**
 * One game. Players sit in a list, and index marks the hand to act. The phase read by getPhase is
 * 1 at start, 2 once the defender gives up, and 3 after each step. getTrump holds the kind set at
 * the deal.
 */
public class GameState implements Round {
	
	private short phase;
	private int index = 0;
	private PlayerList players;
	private short trump = 0;
	private Deck deck;
	private Host host;
	private CardArea table;
	
	public GameState(Deck deck, BoardState[] hands, Host host) {
		this.deck = deck;
		// refresh clears every hand and leaves the size at -1, so the list is unusable afterwards.
		this.players = new PlayerList(-1, hands) {
			public BoardState[] toArray() {
				BoardState[] result = new BoardState[this.size];
				System.arraycopy(this.items, 0, result, 0, this.size);
				return result;
				
			}
			public int size() {
				return this.size;
			}
			public int findIndex(Object hand) {
				return this.indexOf(hand);
			}
			public BoardState getHand(int index) {
				return (BoardState)this.getAt(index);
			}
			public void refresh() {
				if (this.items != null) {
					for (int i = 0; i < this.items.length; i++) {
						if (this.items[i] != null) {
							((BoardState)this.items[i]).refresh();
							this.items[i] = null;
						}
					}
					this.items = null;
				}
				this.capacity = -1;
				this.size = -1;
			}
		};
		this.host = host;
	}
	
	/**
	 * Has no host; setHost must come before play, which repaints through it.
	 */
	public GameState(Deck deck, BoardState[] hands) {
		this.deck = deck;
		this.players = new PlayerList(-1, hands) {
			public BoardState[] toArray() {
				BoardState[] result = new BoardState[this.size];
				System.arraycopy(this.items, 0, result, 0, this.size);
				return result;
				
			}
			public int size() {
				return this.size;
			}
			public int findIndex(Object hand) {
				return this.indexOf(hand);
			}
			public BoardState getHand(int index) {
				return (BoardState)this.getAt(index);
			}
			public void refresh() {
				if (this.items != null) {
					for (int i = 0; i < this.items.length; i++) {
						if (this.items[i] != null) {
							((BoardState)this.items[i]).refresh();
							this.items[i] = null;
						}
					}
					this.items = null;
				}
				this.capacity = -1;
				this.size = -1;
			}
		};
	}
	
	public short getTrump() {
		return this.trump;
	}
	
	public void setTrump(short kind) {
		this.trump = kind;
	}
	
	public Deck getDeck() {
		return this.deck;
	}
	
	public BoardState getCurrentHand() {
		return this.players.getHand(this.index);
	}
	
	public int getCurrentIndex() {
		return this.index;
	}
	
	public void setCurrentHand(BoardState hand) {
		int newIndex = this.players.findIndex(hand);
		if (this.index != newIndex) {
			this.index = newIndex;
		}
	}
	
	/**
	 * Moves only when that slot holds a hand.
	 */
	public void setCurrentIndex(int newIndex) {
		if (this.index != newIndex) {
			if (this.players.getHand(newIndex) != null) {
				this.index = newIndex; 
			}
		}
	}
	
	public BoardState[] getPlayers() {
		return this.players.toArray();
	}
	
	public int getPlayerCount() {
		return this.players.size();
	}
	
	/**
	 * The next hand, wrapping from last to first. With two hands, 1 gives 0.
	 */
	public BoardState nextHand(BoardState hand) {
		int index = this.players.findIndex(hand) + 1;
		if (index >= this.players.size()) {
			index = 0;
		}
		return this.players.getHand(index);
	}
	
	/**
	 * The previous hand, wrapping from first to last.
	 */
	public BoardState previousHand(BoardState hand) {
		int index = this.players.findIndex(hand) - 1;
		if (index < 0) {
			index = this.players.size() - 1;
		}
		return this.players.getHand(index);
	}
	
	public Host getHost() {
		return this.host;
	}
	
	public void setHost(Host host) {
		this.host = host;
	}
	
	public short getPhase() {
		return this.phase;
	}
	
	public void setPhase(short phase) {
		this.phase = phase;
	}
	
	/**
	 * Leaves the object unusable: the phase and index go to -1, and the hands and deck are
	 * dropped.
	 */
	public void reset() {
		this.phase = -1;
		this.index = -1;
		this.trump = 0;
		if (this.players != null) {
			this.players.refresh();
			this.players = null;
		}
		if (this.deck != null) {
			this.deck.refresh();
			this.deck = null;
		}
		this.host = null;
	}
	
	public CardArea getTable() {
		return this.table;
	}
	
	public void setTable(CardArea table) {
		this.table = table;
	}
	
	/**
	 * Blocks the caller for the whole game. With deal, rules are set up and the phase starts
	 * at 1.
	 */
	public synchronized void play(boolean deal) {
		if (deal) {
			Rules.setupAll(this);
			this.setPhase((short)1);
			SoundManager.applyTo(this);
		}
		this.host.repaintNow();
		while (true) {
			this.step();
			this.applyStages();
			this.setPhase((short)1);
			// Ends once the deck is finished and at most one hand still holds cards.
			if (this.deck.isFinished() && this.countNonEmpty() <= 1) {
				break;
			}
			SoundManager.applyTo(this);
		}
	}
	
	private int countNonEmpty() {
		int count = 0;
		BoardState[] hands = this.getPlayers();
		for (int i = 0; i < hands.length; i++) {
			if (hands[i].size() > 0) {
				count++;
			}
		}
		return count;
	}
	
	private synchronized void applyStages() {
		Rule[] rules = Rules.filterAndSort(this, Rules.getStages());
		for (int i = 0; i < rules.length; i++) {
			((Initializer)rules[i]).apply(this);
		}
	}
	
	/**
	 * Needs at least one non-empty hand, since the loop only stops on one.
	 */
	private BoardState skipEmpty(BoardState hand) {
		BoardState result = hand;
		while (result.size() <= 0) {
			result = this.nextHand(result);
		}
		return result;
	}
	
	/**
	 * The attacker is the current non-empty hand and the defender the next one. In phase 2 the
	 * defender takes the board and the turn skips past it; otherwise the defender attacks next.
	 * The board is cleared, and phase 3 lets FillAction run on the next applyStages.
	 */
	private synchronized void step() {
		BoardState attacker = this.skipEmpty(this.getCurrentHand());
		BoardState defender = this.skipEmpty(this.nextHand(attacker));
		boolean newBoard = false;
		if (this.table == null) {
			this.table = new Hand(this, 6);
			newBoard = true;
		}
		this.fill(attacker, defender, this.table, newBoard);
		if (2 == this.phase) {
			defender.takeAll(this.table);
			this.setCurrentHand(this.nextHand(defender));
		}
		else {
			this.setCurrentHand(defender);
		}
		this.applyStages();
		this.table.refresh();
		this.phase = (short)3;
	}
	
	/*
	 * Plays attack cards onto the table and lets the defender answer them
	 * until six cards lie there, a side has no cards left, or the attacker
	 * has nothing more to play.
	 */
	private synchronized void fill(BoardState atk, BoardState def, CardArea board, boolean newBoard) {
		while (board.size() < 6 && atk.size() > 0 && def.size() > 0) {
			Card[] targets = null;
			Strategy strategy = Rules.bestStrategy(this, atk);
			// On a carried-over board, its own cards are the targets instead of the strategy's
			// choice.
			if (!newBoard) {
				Card[] onTable = board.getAttacks();
				if (onTable != null && onTable.length > 0) {
					targets = onTable;
				}
			}
			if (targets==null) {
				targets = strategy.chooseAttacks(atk, board);
				// The attacker has nothing more to add, so the round ends.
				if (targets == null || targets.length <= 0) {
					break;
				}
				newBoard = true;
			}
			for (int i = 0; i < targets.length && board.size() < 6; i++) {
				atk.removeCard(targets[i]);
				if (newBoard) {
					board.findOrAddTrick(targets[i]);
				}
				else if (2 == this.phase) {
					newBoard = true;
				}
				// The defender answers only while it has not given up and still holds cards.
				if (2 != this.phase && def.size() > 0) {
					Pair[] answers = Rules.bestStrategy(this, def).chooseAnswers(def, board);
					if (answers != null && answers.length > 0) {
						for (int k = 0; k < answers.length; k++) {
							Card answer = answers[k].getSecond();
							def.removeCard(answer);
							board.findTrick(answers[k].getFirst()).setSecond(answer);
						}
						Pair[] unanswered = board.getUnanswered();
						if (unanswered != null && unanswered.length > 0) {
							// An attack left unanswered also sets phase 2.
							this.setPhase((short)2);
						}
					}
					else {
						// No answer, so the defender gives up.
						this.setPhase((short)2);
					}
				}
			}
		}
	}
	
	/**
	 * The hands of the game.
	 */
	private abstract class PlayerList extends ObjectList {
		public PlayerList(int type, Object[] items) {
			super(type, items);
		}
		public abstract int findIndex(Object hand);
		public abstract BoardState[] toArray();
		public abstract BoardState getHand(int index);
	}
	
}
