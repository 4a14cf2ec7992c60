package app.booking.logging

// Interface for providing a fully qualified class name
interface ClassNameProvider {
    // Provides a function to get the qualified name based on the interface implementation
    object ClassNames {

        /**
         * Throws a NullPointerException for types with no qualified name, such as anonymous or
         * local classes.
         */
        fun qualifiedNameOf(className: ClassNameProvider): String {
            return className::class.qualifiedName!!
        }
    }
}
