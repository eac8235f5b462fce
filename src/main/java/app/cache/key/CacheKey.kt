package app.cache.key

/**
 * Base of the cache keys; each key compares and hashes by its own fields.
 */
abstract class CacheKey
