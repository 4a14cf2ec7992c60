package app.image

/**
 * The result of fetching an image's data, before it is decoded; [DecodeResult] is the one kind
 * the tree holds.
 */
abstract class ImageResult
