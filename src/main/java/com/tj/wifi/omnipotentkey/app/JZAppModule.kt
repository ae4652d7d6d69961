/*
 * Koin modules wire the object graph: one shared RemoteDataSource backs both repository
 * singletons, which the two view models receive through get().
 */
package com.tj.wifi.omnipotentkey.app

import com.tj.wifi.omnipotentkey.repo.FeedbackRepository
import com.tj.wifi.omnipotentkey.repo.MainRepository
import com.tj.wifi.omnipotentkey.repo.datasource.RemoteDataSource
import com.tj.wifi.omnipotentkey.viewmodel.FeedbackViewModel
import com.tj.wifi.omnipotentkey.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val viewModelModule = module {
    // Resolving these repositories requires repositoryModule to be loaded in the same Koin
    // context.
    viewModel {
        FeedbackViewModel(get<FeedbackRepository>())
    }
    viewModel {
        MainViewModel(get<MainRepository>())
    }
}

val repositoryModule = module {
    single { RemoteDataSource() }
    single { MainRepository(get()) }
    single { FeedbackRepository(get()) }
}
