// Stand-in for the value framework: a service that publishes values.
package `fun`.adaptive.value.remote

interface AvPublisher
