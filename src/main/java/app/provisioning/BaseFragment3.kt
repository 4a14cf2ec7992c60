package app.provisioning

import java.io.Serializable

/** One reader entry of a provisioning record (the readers that the positioning service knows for the site). */
class BaseFragment3 : Serializable
