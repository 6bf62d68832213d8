/*
 * Rebuilds queued chunk compilers within a nanosecond time budget that is retuned after every
 * frame. processQueue repeats processTasks passes until a pass finds no queued work or the
 * deadline passes, then resizes the budget from the number of successful rebuilds. Each pass
 * resumes any unfinished compiler, then runs the nearest dirty entry and others at similar
 * distance, then compacts the queue. runTask keeps an unfinished compiler in pendingTask for the
 * next pass.
 */
package unnamed;

import java.util.List;

/**
 * Rebuilds queued chunks within a time budget that adapts from frame to frame.
 */
public class PathFinder
	implements PathfinderHandler
{
	// time (in ns) of the previous processQueue()
	private long previousTime = 0;
	// time (in ns) of the current processQueue()
	private long currentTime = 0;
	// amount of time we can spend on work
	private long timeBudget = 10000000L;

	// task that did not finish within its time budget
	private ChunkCompiler pendingTask = null;
	// tasks completed in this processQueue()
	private int successCount = 0;
	// tasks seen in the current pass
	private int workCount = 0;

	/**
	 * The lifecycle callbacks here do nothing; all work happens in processQueue.
	 */
	public void reset()
	{
	}

	public void onStart()
	{
	}

	public void onUpdate(RenderGlobal renderGlobal, EntityLivingBase camera)
	{
	}

	public void onTick()
	{
	}

	public void onPause()
	{
	}

	public void onStop()
	{
	}

	public void onFinish()
	{
	}

	public ChunkRenderer2 createTask(World world, List tileEntities, int x, int y, int z, int listId)
	{
		return new ChunkCompiler(world, tileEntities, x, y, z, listId);
	}

	public boolean processQueue(RenderGlobal renderGlobal, EntityLivingBase camera, boolean isSmpClient)
	{
		// update time
		this.previousTime = this.currentTime;
		this.currentTime = System.nanoTime();

		// calculate when we must stop rendering (in ns)
		long stopTime = this.currentTime + this.timeBudget;
		// When dynamic updates are on and the camera is still, the expected rebuild count triples,
		// for example 2 becomes 6.
		int concurrency = GameConfig.getUpdatesPerFrame();
		if (GameConfig.isDynamicUpdates() && !renderGlobal.isMoving(camera)) {
			concurrency *= 3;
		}
		this.successCount = 0;

		// try to render as many chunks as possible within the time budget
		do {
			this.workCount = 0;
			this.processTasks(renderGlobal, camera, isSmpClient);
		} while (this.workCount > 0 && System.nanoTime() - stopTime < 0L);

		if (this.workCount > 0) {
			concurrency = Math.min(concurrency, this.workCount);
			final long timeChange = 400000L; // 0.4ms
			// With a 10 ms budget, 5 successes against a concurrency of 3 shrink it to 9.2 ms,
			// while 2 successes grow it to 10.4 ms.
			if (this.successCount > concurrency) {
				this.timeBudget -= 2L * timeChange;
			}
			if (this.successCount < concurrency) {
				this.timeBudget += timeChange;
			}
		}
		else {
			this.timeBudget = 0L;
			this.timeBudget -= 200000L; // 0.2ms
		}
		if (this.timeBudget < 0L) {
			this.timeBudget = 0L;
		}

		return this.successCount > 0;
	}

	private void processTasks(RenderGlobal renderGlobal, EntityLivingBase camera, boolean isSmpClient)
	{
		this.workCount = 0;
		boolean taskFinished = true;

		if (this.pendingTask != null) {
			this.workCount++;
			taskFinished = this.runTask(this.pendingTask);
			if (taskFinished) {
				this.successCount++;
			}
		}

		if (renderGlobal.chunkQueue.size() <= 0) {
			return;
		}

		final int priority = 4;
		ChunkCompiler bestBuilder = null;
		float minDistance = Float.MAX_VALUE;
		int index = -1;

		for (int i = 0; i < renderGlobal.chunkQueue.size(); i++) {
			final ChunkCompiler builder = (ChunkCompiler) renderGlobal.chunkQueue.get(i);
			if (builder == null) {
				continue;
			}

			this.workCount++;

			if (!builder.dirty) {
				renderGlobal.chunkQueue.set(i, null);
				continue;
			}

			final float distance = builder.distanceSqTo(camera);
			// Squared distance 256 means within 16 blocks; such chunks are rebuilt at once,
			// without a deadline.
			if (distance <= 256.0F && renderGlobal.isImmediateRebuild()) {
				// rebuild a nearby chunk right away
				builder.rebuild();
				builder.dirty = false;
				renderGlobal.chunkQueue.set(i, null);
				this.successCount++;
				continue;
			}

			float sortDistance = distance;
			if (!builder.visible) {
				// Invisible chunks sort four times farther away, so an invisible chunk at 100
				// ranks as 400.
				sortDistance = distance * priority;
			}

			if (bestBuilder == null) {
				bestBuilder = builder;
				minDistance = sortDistance;
				index = i;
			}
			else if (sortDistance < minDistance) {
				bestBuilder = builder;
				minDistance = sortDistance;
				index = i;
			}
		}

		// While a resumed compiler is still unfinished, no new compiler is started; the scan above
		// still counts work and clears stale entries.
		if (this.pendingTask != null && !taskFinished) {
			return;
		}

		if (bestBuilder != null) {
			renderGlobal.chunkQueue.set(index, null);
			if (!this.runTask(bestBuilder)) {
				return;
			}

			this.successCount++;
			if (System.nanoTime() > this.currentTime + this.timeBudget) {
				return;
			}

			// Entries whose sort distance is within a fifth of the best also run, for example
			// between 80 and 120 when the best is 100.
			final float margin = minDistance / 5.0F;
			for (int i = 0; i < renderGlobal.chunkQueue.size(); i++) {
				final ChunkCompiler builder = (ChunkCompiler) renderGlobal.chunkQueue.get(i);
				if (builder != null) {
					float distance = builder.distanceSqTo(camera);
					if (!builder.visible) {
						distance *= priority;
					}
					if (Math.abs(distance - minDistance) < margin) {
						renderGlobal.chunkQueue.set(i, null);
						if (!this.runTask(builder)) {
							return;
						}
						this.successCount++;
						if (System.nanoTime() > this.currentTime + this.timeBudget) {
							break;
						}
					}
				}
			}
		}

		if (this.workCount == 0) {
			renderGlobal.chunkQueue.clear();
		}

		// compact the queue when it is large and mostly empty
		if (renderGlobal.chunkQueue.size() > 100 && this.workCount < renderGlobal.chunkQueue.size() * 4 / 5) {
			// Compaction shifts non-null entries forward in order, then trims the tail; for
			// example a queue of 200 is compacted when fewer than 160 entries counted as work.
			int i = 0;
			for (int j = 0; j < renderGlobal.chunkQueue.size(); j++) {
				final Object builder = renderGlobal.chunkQueue.get(j);
				if (builder != null) {
					if (j != i) {
						renderGlobal.chunkQueue.set(i, builder);
					}
					i++;
				}
			}
			for (int j = renderGlobal.chunkQueue.size() - 1; j >= i; j--) {
				renderGlobal.chunkQueue.remove(j);
			}
		}
	}

	private boolean runTask(ChunkCompiler chunkcompiler)
	{
		long timeout = this.currentTime + this.timeBudget;
		chunkcompiler.dirty = false;
		if (!chunkcompiler.compileChunk(timeout)) {
			// An unfinished compiler is kept here and resumed at the start of the next pass.
			this.pendingTask = chunkcompiler;
			return false;
		}
		else {
			chunkcompiler.swapBuffers();
			this.pendingTask = null;
			return true;
		}
	}
}
