/*
 * Memberless module descriptor that extends Descriptor directly, outside the classifier branch.
 */
package app.descriptors

interface ModuleDescriptor : Descriptor
