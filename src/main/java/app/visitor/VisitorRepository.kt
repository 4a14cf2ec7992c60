package app.visitor

/**
 * The visitors data source (in the DI graph, visitorRepository). No operation is called on it yet.
 */
interface VisitorRepository
