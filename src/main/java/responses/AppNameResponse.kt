package responses

/** Body of the server's error answer to an application name check, handed to the caller as it came. */
class AppNameResponse
