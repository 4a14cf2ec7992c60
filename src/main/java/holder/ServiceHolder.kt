package holder

import oi.a_2
import oi.b_2

/**
 * Built once when the file is first loaded, with an empty configuration block.
 */
val instance: a_2 = b_2.a { }
