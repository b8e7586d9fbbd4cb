package service

/**
 * The analytics connector that [app.registry.ServiceHolder] is handed (through a
 * request.PendingRequest) together with the application context: Firebase's AnalyticsConnector,
 * which the registry does not serve. The holder only keeps the request; no member is called.
 */
interface ServiceClient
