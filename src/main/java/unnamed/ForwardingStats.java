/*
 * Wraps another DataBuffer so that reads and snapshots reach it while the plain setters are
 * ignored. The getters and both snapshot methods forward to the delegate fixed at construction, so
 * the values seen here follow whatever the delegate currently holds. Each setter overridden here
 * has an empty body, so a change made through this wrapper never reaches the delegate.
 */
package unnamed;

public class ForwardingStats extends DataBuffer {
	/**
	 * Assigned once in the constructor and read by every forwarding call, so a null here fails on
	 * the first forwarded call with a NullPointerException.
	 */
	private final DataBuffer delegate;
	
	public ForwardingStats(final DataBuffer delegate) {
		this.delegate = delegate;
	}

	@Override
	public NbtCompound snapshot() {
		return delegate.snapshot();
	}

	/**
	 * applySnapshot still forwards, so the delegate's state can change through this path even
	 * though the setters below do nothing.
	 */
	@Override
	public NbtCompound applySnapshot(final NbtCompound data) {
		return delegate.applySnapshot(data);
	}


	/**
	 * From here through setActive, each setter discards its argument; callers get no error, and
	 * the getters keep returning the delegate's values.
	 */
	@Override
	public void setDoCount(int value) {}

	@Override
	public void setFor(int value) {}

	@Override
	public void setIntValue(int value) {}

	@Override
	public void setDone(boolean flag) {}

	@Override
	public void setEnabled(boolean b) {}

	@Override
	public void setNew(int value) {}

	@Override
	public void setStamp(long value) {}

	@Override
	public void setLevel(int i) {}

	@Override
	public void setRange(int dayLength, int i, int k) {}

	@Override
	public void setLabel(String s) {}

	@Override
	public void setLimit(int part) {}

	@Override
	public void setTimeout(long value) {}

	@Override
	public void setSettings(GameType type) {}

	@Override
	public void setActive(boolean b) {}

	/**
	 * Each getter from here on asks the delegate on every call; nothing is cached in this wrapper.
	 */
	@Override
	public long getCharCount() {
		return delegate.getCharCount();
	}

	@Override
	public int getHits() {
		return delegate.getHits();
	}

	@Override
	public int getByteCount() {
		return delegate.getByteCount();
	}

	@Override
	public int getDepth() {
		return delegate.getDepth();
	}

	@Override
	public long getIntCount() {
		return delegate.getIntCount();
	}

	@Override
	public long getGotoCount() {
		return delegate.getGotoCount();
	}

	@Override
	public long getJumps() {
		return delegate.getJumps();
	}

	@Override
	public boolean isTry() {
		return delegate.isTry();
	}

	@Override
	public NbtCompound getPendingSnapshot() {
		return delegate.getPendingSnapshot();
	}

	@Override
	public int getFrames() {
		return delegate.getFrames();
	}

	@Override
	public boolean isReady() {
		return delegate.isReady();
	}

	@Override
	public int getBusyCount() {
		return delegate.getBusyCount();
	}

	@Override
	public ChunkProviderSettings getSettings() {
		return delegate.getSettings();
	}

	@Override
	public String getLabel() {
		return delegate.getLabel();
	}

	@Override
	public long getKeys() {
		return delegate.getKeys();
	}

	@Override
	public boolean isNew() {
		return delegate.isNew();
	}

	@Override
	public boolean isElse() {
		return delegate.isElse();
	}

	@Override
	public int getGroups() {
		return delegate.getGroups();
	}

	@Override
	public boolean isDone() {
		return delegate.isDone();
	}

	@Override
	public int getBlocks() {
		return delegate.getBlocks();
	}

	@Override
	public boolean isActive() {
		return delegate.isActive();
	}

	@Override
	public GameType getGroup() {
		return delegate.getGroup();
	}

	@Override
	public GameRules getVoid() {
		return delegate.getVoid();
	}

}
