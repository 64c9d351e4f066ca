package app.cache

/**
 * One decision of the download-parallelism tuner (ProviderFactory.acquirePermit): the parallelism it
 * settled on, the count of slow saturated checks in a row, and the new FileCache.parallelism to set
 * (null leaves it as it is).
 */
data class PoolSizeResult(val parallelism: Int, val pendingCount: Int, val targetParallelism: Int?)
