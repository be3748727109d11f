/*
 * Sets up OIDC through OidcRecorder from the OIDC and TLS configurations and the Vert.x supplier,
 * then publishes the result under proxykey69.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup_635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("OidcBuildStep.setup");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] locals) {
        locals[1] = Config.OidcConfig;
        locals[2] = Config.TlsConfig;
        locals[0] = new OidcRecorder();

        Object recorder = locals[0];

        // The Vert.x supplier put by VertxCoreProcessor.build.
        Object vertx = context.getValue("proxykey62");

        // proxykey62 must already be in the context, so VertxCoreProcessor.build has to run before
        // this step. The value is passed on as a Supplier and is not called here.
        Object val = ((OidcRecorder) recorder).setup((OidcConfig) locals[1], (Supplier) vertx, (TlsConfig) locals[2]);
        context.putValue("proxykey69", val);
    }
}
