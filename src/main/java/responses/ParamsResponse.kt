package responses

/** Body of the server's answer to a parameters request, handed to the caller as it came. */
class ParamsResponse
